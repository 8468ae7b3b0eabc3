/*
 * Contract for a paged order list filtered by orderStatus and type, plus leaving an activity by
 * orderId. getListSuc takes the same isLoadMore flag, and onFailBack gives the View a failure
 * path.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.OrderBean;

import java.util.List;

public class MyApplyContract {
    public interface View {
        void getListSuc(List<OrderBean> list,boolean isLoadMore);
        void exitActivitySuc();
        void onFailBack();
    }
    public interface Presenter {
        void getOrderList(String orderStatus, String type, int pageNum, int pageSize, Context context,boolean isLoadMore);
        void exitActivity(String orderId,Context context);
    }
}
