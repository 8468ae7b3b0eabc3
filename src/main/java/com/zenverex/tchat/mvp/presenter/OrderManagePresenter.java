/*
 * Backs the order-management activity with two reads and four actions on an order id. The reads
 * fetch the management info and the dialog info; the actions are oneRenewal, applyEndOrder,
 * agreeBeforeEnd and refuseBeforeEnd. Every action has the same shape: on success the BaseBean
 * goes to its own view callback, and sucToast is overridden to route the server message to the
 * view. Only getManageInfo overrides onFailure, and it hands both the failure code and the message
 * to the view.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.OrderManageActivity;
import com.zenverex.tchat.bean.AgainInfoBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.OrderManageBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.OrderManageContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class OrderManagePresenter extends BasePresenter<OrderManageActivity> implements OrderManageContract.Presenter  {

    @Override
    public void getManageInfo(String id, final Context context) {
        RetrofitFactory.apiService().orderManagement(id).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<OrderManageBean>(context) {
            @Override
            public void onSuccess(OrderManageBean orderManageBean) {
                getIView().getInfoSuc(orderManageBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // BaseObserver's own handler receives the fixed value 1001 in place of the server
                // code. The view's fail callback still gets the real code and message, so a change
                // to one argument does not affect the other.
                super.onFailure(1001, msg);
                getIView().fail(code, msg);
            }
        });
    }

    @Override
    public void getAgainDInfo(String orderId, final Context context) {
        // Results go to getDialogInfoSuc. There is no failure or sucToast override, so this call
        // uses BaseObserver's defaults for both.
        RetrofitFactory.apiService().getAgainDInfo(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<AgainInfoBean>(context) {
            @Override
            public void onSuccess(AgainInfoBean againInfoBean) {
                getIView().getDialogInfoSuc(againInfoBean);
            }
        });
    }

    @Override
    public void oneRenewal(String orderId, final Context context) {
        // oneRenewal, applyEndOrder, agreeBeforeEnd and refuseBeforeEnd are identical apart from
        // the endpoint and the success callback: oneRenewalSuc, endOrderSuc, agreeSuc and
        // refuseSuc.
        RetrofitFactory.apiService().oneRenewal(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().oneRenewalSuc(baseBean);
            }

            @Override
            public void sucToast(String msg) {
                getIView().sucToast(msg);
            }
        });
    }

    @Override
    public void applyEndOrder(String orderId, final Context context) {
        RetrofitFactory.apiService().applyEndOrder(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().endOrderSuc(baseBean);
            }

            @Override
            public void sucToast(String msg) {
                getIView().sucToast(msg);
            }
        });
    }

    @Override
    public void agreeBeforeEnd(String orderId, final Context context) {
        // agreeBeforeEnd and refuseBeforeEnd are a matched pair on the same order id; the view
        // tells the outcomes apart only by which callback fires.
        RetrofitFactory.apiService().agreeBeforeEnd(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().agreeSuc(baseBean);
            }

            @Override
            public void sucToast(String msg) {
                getIView().sucToast(msg);
            }
        });
    }

    @Override
    public void refuseBeforeEnd(String orderId, final Context context) {
        RetrofitFactory.apiService().refuseBeforeEnd(orderId).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean>(context) {
            @Override
            public void onSuccess(BaseBean baseBean) {
                getIView().refuseSuc(baseBean);
            }

            @Override
            public void sucToast(String msg) {
                getIView().sucToast(msg);
            }
        });
    }
}
