/*
 * Contract for paying an order in two ways, each keyed by orderId and type: one result arrives as
 * a WxBean, the other as a plain String.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.WxBean;

public class PayDialogContract {
    public interface View {
        void wxPaySuc(WxBean bean);
        void aliPaySuc(String result);
    }

    public interface Presenter {
        void wxPay(String orderId,String type,Context context);
        void aliPay(String orderId,String type,Context context);
    }
}
