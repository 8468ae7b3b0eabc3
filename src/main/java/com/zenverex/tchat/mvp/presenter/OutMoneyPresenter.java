/*
 * Loads pages of records for the out-money activity by passing pageNum and pageSize to getOutcome.
 * The whole InMoneyBean goes to the view together with isLoadMore. Failures get only
 * BaseObserver's default handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.OutMoneyActivity;
import com.zenverex.tchat.bean.InMoneyBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.OutMoneyContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class OutMoneyPresenter extends BasePresenter<OutMoneyActivity> implements OutMoneyContract.Presenter {

    @Override
    public void getOutcome(int pageNum, int pageSize, final boolean isLoadMore, Context context) {
        // The response is parsed as InMoneyBean even though the endpoint is getOutcome, and the
        // view receives the whole bean rather than a records list.
        RetrofitFactory.apiService().getOutcome(pageNum, pageSize).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<InMoneyBean>(context) {
            @Override
            public void onSuccess(InMoneyBean inMoneyBean) {
                getIView().getInfoSuccess(inMoneyBean, isLoadMore);
            }
        });
    }
}
