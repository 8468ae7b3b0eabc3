/*
 * Connects ConfirmOrderActivity to three order-application endpoints. getSingleApplyDetail decodes
 * an ApplyOrderBean, while agreeApply and refuseApply return a plain BaseBean that the activity
 * receives through agreeSuc or refuseSuc. No method overrides onFailure, so errors produce no
 * activity callback. The caller supplies orderId and orderType to each call; neither is read back
 * from the fetched ApplyOrderBean here.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.ConfirmOrderActivity;
import com.zenverex.tchat.bean.ApplyOrderBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.ConfirmOrderContract;
import com.zenverex.tchat.net.RetrofitFactory;

/**
 * Handles one order application: fetch it, accept it or refuse it, each by its order id and
 * order type.
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderActivity> implements ConfirmOrderContract.Presenter {
    /**
     * The detail fetch needs only the order id; the order type is needed just for the accept and
     * refuse calls.
     */
    @Override
    public void getSingleApplyDetail(String orderId, Context context) {
        RetrofitFactory.apiService().getSingleApplyDetail(orderId).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyOrderBean>(context) {
                    @Override
                    public void onSuccess(ApplyOrderBean bean) {
                        getIView().getInfoSuc(bean);
                    }
                });
    }

    @Override
    public void agreeApply(String orderId, String orderType, Context context) {
        // orderType goes as a string with no parsing or range check on this side.
        RetrofitFactory.apiService().agreeApplyOrder(orderId, orderType).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().agreeSuc(bean);
                    }
                });
    }

    /**
     * Mirrors agreeApply with the refuse endpoint. Nothing here stops both a refusal and an
     * acceptance from being sent for the same order.
     */
    @Override
    public void refuseApply(String orderId, String orderType, Context context) {
        RetrofitFactory.apiService().refuseApplyOrder(orderId, orderType).compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(context) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        getIView().refuseSuc(bean);
                    }
                });
    }
}
