/*
 * Pages through two kinds of detail records for the recharge-detail fragment, member details and
 * saving details, and parses both as MemberDetailBean. The two methods differ only in endpoint.
 * They share getInfoSuccess for results and onFailBack for errors, so the callback alone does not
 * show which list answered; the view must track which one it requested.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.MemberDetailBean;
import com.zenverex.tchat.fragment.RechargeDetailFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.RechargeDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class RechargeDetailPresenter extends BasePresenter<RechargeDetailFragment> implements RechargeDetailContract.Presenter {

    @Override
    public void getMemberDetails(int pageNum, int pageSize, final boolean isLoadMore, Context context) {
        RetrofitFactory.apiService().getMemberDetails(pageNum, pageSize).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<MemberDetailBean>(context) {
            @Override
            public void onSuccess(MemberDetailBean baseListBean) {
                // The whole MemberDetailBean goes to the view along with isLoadMore; nothing is
                // unwrapped here.
                getIView().getInfoSuccess(baseListBean, isLoadMore);
            }

            @Override
            public void onFailure(int code, String msg) {
                // super.onFailure runs first with the server's real code, and then onFailBack
                // notifies the view.
                super.onFailure(code, msg);
                getIView().onFailBack();
            }
        });
    }

    @Override
    public void getSavingDetails(int pageNum, int pageSize, final boolean isLoadMore, Context context) {
        // Same flow as getMemberDetails, but against the getSavingDetails endpoint.
        RetrofitFactory.apiService().getSavingDetails(pageNum, pageSize).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<MemberDetailBean>(context) {
            @Override
            public void onSuccess(MemberDetailBean baseListBean) {
                getIView().getInfoSuccess(baseListBean, isLoadMore);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                getIView().onFailBack();
            }
        });
    }
}
