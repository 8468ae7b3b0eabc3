/*
 * Declares loading an in-progress detail by orderId and leaving the group activity by orderId,
 * with a DoingOrderBean callback and an exit callback that takes no arguments.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.DoingOrderBean;

/**
 * @描述 进行中  退出拼团详情
 */

public class DoingOrganizeDetailContract {
    public interface View {
        /*获取成功*/
        void getInfoSuc(DoingOrderBean success);

        /*拼团退出成功*/
        void exitActivitySuc();

    }

    public interface Presenter {
        /*获取详情*/
        void getOrderDetail(String orderId, Context context);

        /*退出拼团*/
        void exitActivity(String orderId, Context context);
    }
}
