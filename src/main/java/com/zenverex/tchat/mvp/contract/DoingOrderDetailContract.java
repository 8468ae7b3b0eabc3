/*
 * Declares loading one in-progress order's detail by orderId, with a view callback that takes a
 * DoingOrderBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.DoingOrderBean;

/**
 * @描述 进行中订单详情
 */

public class DoingOrderDetailContract {
    public interface View {
        void getInfoSuc(DoingOrderBean success);

    }

    public interface Presenter {
        /*获取详情*/
        void getOrderDetail(String orderId, Context context);
    }
}
