/*
 * Loads one order's details for DoingOrderDetailActivity through carryOnOrderInfo and passes the
 * DoingOrderBean to getInfoSuc. With no onFailure override, a failed request leaves the activity
 * without a callback.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.DoingOrderDetailActivity;
import com.zenverex.tchat.bean.DoingOrderBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.DoingOrderDetailContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class DoingOrderDetailPresenter extends BasePresenter<DoingOrderDetailActivity> implements DoingOrderDetailContract.Presenter {
    /**
     * The orderId is passed through as given, with no check for empty or null.
     */
    @Override
    public void getOrderDetail(String orderId, Context context) {
        RetrofitFactory.apiService().carryOnOrderInfo(orderId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DoingOrderBean>(context) {
                    @Override
                    public void onSuccess(DoingOrderBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }
}
