/*
 * Makes the same two count requests as OrderPresenter, but for OrderThreeFragment. It uses the
 * same success callbacks, getNumSuc and getTotalNumSuc, and the same failure callback, onFail.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.TotalNumBean;
import com.zenverex.tchat.fragment.OrderThreeFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.OrderThreeContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class OrderThreePresenter extends BasePresenter<OrderThreeFragment> implements OrderThreeContract.Presenter {
    @Override
    public void countPublishedNOTCompleted(Context context) {
        // Both observers here are built with a second argument, false, which OrderPresenter does
        // not pass; BaseObserver decides what that flag changes.
        RetrofitFactory.apiService().countPublishedNOTCompleted().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<Integer>(context, false) {
            @Override
            public void onSuccess(Integer integer) {
                getIView().getNumSuc(integer);
            }
        });
    }

    @Override
    public void getAllOrderNum(Context context) {
        RetrofitFactory.apiService().getAllOrderNum().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<TotalNumBean>(context, false) {
            @Override
            public void onSuccess(TotalNumBean totalNumBean) {
                getIView().getTotalNumSuc(totalNumBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // As in OrderPresenter, 1001 replaces the server code for the base handler, and
                // then onFail is called without details.
                super.onFailure(1001, msg);
                getIView().onFail();
            }
        });
    }
}
