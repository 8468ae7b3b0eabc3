package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.OrderBean;

import java.util.List;

/**
 * @描述 已发送
 */

public class AlreadySendContract {
    /**
     * Order list callbacks; onFailBack is a separate failure path from getListSuc.
     */
    public interface View {
        /**
         * Lets the view end its loading state when a request fails.
         */
        void onFailBack();

        /**
         * isLoadMore matches the flag given to getOrderList, so the view can tell a reload from a
         * page append.
         */
        void getListSuc(List<OrderBean> orderList, boolean isLoadMore);

        /**
         * Group-order deletion has its own callback, separate from the booking deletion below.
         */
        void delOrganizeOrderSuc();

        /*删除订单回调*/
        void delOrderSuc();
    }

    /**
     * Group orders are deleted by orderId, bookings by orderId and type.
     */
    public interface Presenter {
        /**
         * pageNum and pageSize page the list; type selects which orders are listed.
         */
        void getOrderList(String orderStatus, String type, int pageNum, int pageSize, Context context, boolean isLoadMore);

        /*组局删除订单*/
        void delOrganizeOrder(String orderId, Context context);

        /*预约删除订单*/
        void delOrder(String orderId, String type, Context context);
    }
}
