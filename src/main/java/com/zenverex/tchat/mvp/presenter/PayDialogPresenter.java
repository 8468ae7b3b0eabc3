/*
 * Requests payment data for an order for the pay dialog, with one call per payment method. aliPay
 * returns a String and wxPay returns a WxBean, and each goes to its own view callback. Both take
 * the same orderId and totalPrices arguments, and neither overrides failure handling.
 */
package com.zenverex.tchat.mvp.presenter;

import android.content.Context;

import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.zenverex.tchat.activity.PayDialogActivity;
import com.zenverex.tchat.bean.WxBean;
import com.zenverex.tchat.mvp.base.BasePresenter;
import com.zenverex.tchat.mvp.contract.PayDialogContract;
import com.zenverex.tchat.net.RetrofitFactory;

public class PayDialogPresenter extends BasePresenter<PayDialogActivity> implements PayDialogContract.Presenter {
    @Override
    public void aliPay(String orderId, String totalPrices, final Context context) {
        // The String is handed to aliPaySuc unchanged; this class does not read or check it.
        RetrofitFactory.apiService().aliPay(orderId, totalPrices).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<String>(context) {
            @Override
            public void onSuccess(String s) {
                getIView().aliPaySuc(s);
            }
        });
    }

    @Override
    public void wxPay(String orderId, String totalPrices, final Context context) {
        // totalPrices travels as a String, so the caller must format the amount before calling.
        RetrofitFactory.apiService().wxPay(orderId, totalPrices).compose(SwitchSchedulers.applySchedulers()).subscribe(new BaseObserver<WxBean>(context) {
            @Override
            public void onSuccess(WxBean wxBean) {
                getIView().wxPaySuc(wxBean);
            }
        });
    }
}
