/*
 * Declares a paged list of order applications sent to a user, and agree or refuse actions on one
 * application, each keyed by userId and applyId.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ApplyForMeBean;
import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 申请我的订单
 */

public class ApplyMyOrderContract {
    public interface View {
        /*已获取列表*/
        void getListSuc(ApplyForMeBean success, boolean isLoadMore);

        /*同意拒绝回调*/
        void agreeSuc(BaseBean success);

        void refuseSuc(BaseBean success);

        /**
         * Unlike the other callbacks here, it takes a numeric code and a message rather than a
         * bean.
         */
        void agreeFail(int code, String message);
    }

    public interface Presenter {
        /*申请我的订单列表*/
        void applyMyOrderList(String userId, int pageNum, int pageSize, Context context, boolean isLoadMore);

        /*同意*/
        void agreeApply(String userId, String applyId, Context context);

        /*拒绝*/
        void refuseApply(String userId, String applyId, Context context);
    }
}
