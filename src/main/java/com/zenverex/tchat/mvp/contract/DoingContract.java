/*
 * Declares a paged in-progress order list filtered by orderStatus and type; isLoadMore appears on
 * both the request and the list callback, plus a failure callback.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.OrderBean;

import java.util.List;

/**
 * @描述 进行中
 */

public class DoingContract {
    public interface View {
        /*已获取列表*/
        void getListSuc(List<OrderBean> orderList, boolean isLoadMore);

        void onFailBack();
    }

    public interface Presenter {
        /*获取数据*/
        void getOrderList(String orderStatus, String type, int pageNum, int pageSize, Context context, boolean isLoadMore);
    }
}
