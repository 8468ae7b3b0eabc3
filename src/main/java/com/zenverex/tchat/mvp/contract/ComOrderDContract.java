/*
 * Declares loading a completed order's detail by orderId and deleting its record, with detail and
 * delete callbacks.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.CompleteOrderBean;

/**
 * @描述 已完成订单详情
 */

public class ComOrderDContract {
    public interface View {
        /*获取成功*/
        void getDetailSuc(CompleteOrderBean success);
        void delSuc(BaseBean success);
    }

    /**
     * delNotes takes an applyId, while the detail call takes an orderId.
     */
    public interface Presenter {
        /*删除订单*/
        void delNotes(String applyId, Context context);

        /*获取详情*/
        void getOrderDetail(String orderId, Context context);

    }
}
