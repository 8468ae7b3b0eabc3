/*
 * Single-request contract: getBuyTimeOrder looks up by orderId, and a BuyTimeOrderBean reaches
 * getInfoSuc.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BuyTimeOrderBean;

public class SaleOrderContract {
    public interface View{
        void getInfoSuc(BuyTimeOrderBean bean);
    }
    public interface Presenter{
        void getBuyTimeOrder(String orderId,Context context);
    }
}
