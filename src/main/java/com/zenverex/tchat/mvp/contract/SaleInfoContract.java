/*
 * Contract for a detail keyed by orderId: the View gets a SaleDetailBean or, through notExit, an
 * int code and a message.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.SaleDetailBean;

public class SaleInfoContract {
    public interface View {
        void getInfoSuccess(SaleDetailBean saleDetailBean);
        void notExit(int code,String msg);
    }
    public interface Presenter {
        void saleTimeDetail(String orderId,Context context);
    }
}
