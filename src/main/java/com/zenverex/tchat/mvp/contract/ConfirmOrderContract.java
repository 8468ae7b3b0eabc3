package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ApplyOrderBean;
import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 收到订单 发布的预约
 */

public class ConfirmOrderContract {
    /**
     * Callbacks for an incoming booking request.
     */
    public interface View {
        /*已获取申请单据*/
        void getInfoSuc(ApplyOrderBean orderBean);

        /*同意回调*/
        void agreeSuc(BaseBean success);

        /*拒绝回调*/
        void refuseSuc(BaseBean success);
    }

    /**
     * Agree and refuse take both orderId and orderType.
     */
    public interface Presenter {
        /*获取申请单据*/
        void getSingleApplyDetail(String orderId, Context context);

        /*同意*/
        void agreeApply(String orderId, String orderType, Context context);

        /*拒绝*/
        void refuseApply(String orderId, String orderType, Context context);
    }
}
