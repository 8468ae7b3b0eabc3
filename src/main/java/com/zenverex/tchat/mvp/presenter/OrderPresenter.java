/*
 * Fetches two counters for the order fragment: a plain Integer from countPublishedNOTCompleted and
 * a TotalNumBean from getAllOrderNum. Each result goes straight to its own view callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.bean.TotalNumBean;
import com.zenverex.tchat.fragment.OrderTwoFragment;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.OrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class OrderPresenter extends BasePresenter<OrderTwoFragment> implements OrderContract.Presenter {


    @Override
    public void countPublishedNOTCompleted(Context context) {
        // There is no failure override here, so an error in this count reaches only BaseObserver's
        // default handling.
        RetrofitFactory.apiService().countPublishedNOTCompleted().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<Integer>(context) {
            @Override
            public void onSuccess(Integer number) {
                getIView().getNumSuc(number);
            }
        });
    }

    @Override
    public void getAllOrderNum(Context context) {
        RetrofitFactory.apiService().getAllOrderNum().compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<TotalNumBean>(context) {
            @Override
            public void onSuccess(TotalNumBean totalNumBean) {
                getIView().getTotalNumSuc(totalNumBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base handler gets the fixed code 1001 instead of the received one. The
                // view's onFail gets neither code nor message, so the view only learns that the
                // total failed.
                super.onFailure(1001, msg);
                getIView().onFail();
            }
        });
    }
}
