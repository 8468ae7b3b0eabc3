/*
 * Loads one page of withdrawal history for the cash-detail activity. getWithdraw sends pageNum and
 * pageSize, and the observer returns the whole WithdrawListBean to getDetailSuccess along with the
 * caller's isLoadMore flag, which is never sent to the server. A failure produces no view call in
 * this class.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.CashDetailActivity;
import com.zenverex.tchat.bean.WithdrawListBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.CashDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class CashDetailPresenter extends BasePresenter<CashDetailActivity> implements CashDetailContract.Presenter {
    @Override
    public void getWithdraw(int pageNum, int pageSize, boolean isLoadMore, Context context) {
        // The argument order is pageNum then pageSize, as in the other paged calls in these
        // presenters. Keep it matching the method signature.
        RetrofitFactory.apiService()
                .getWithdrawList(pageNum, pageSize)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<WithdrawListBean>(context) {
                    @Override
                    public void onSuccess(WithdrawListBean bean) {
                        // The bean is not unpacked here, unlike the list presenters that forward
                        // only getRecords().
                        getIView().getDetailSuccess(bean,isLoadMore);
                    }
                });

    }
}
