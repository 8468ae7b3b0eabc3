/*
 * Contract for acting on one order by orderId. Its six Presenter calls load the info, load an
 * AgainInfoBean for a dialog, refuse or agree, renew once, or request the end. The View gets a
 * BaseBean for each action, while fail reports an int code and a message.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.AgainInfoBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.OrderManageBean;

public class OrderManageContract {
    public interface View{
        void getInfoSuc(OrderManageBean bean);
        void getDialogInfoSuc(AgainInfoBean bean);
        void refuseSuc(BaseBean bean);
        void agreeSuc(BaseBean bean);
        void oneRenewalSuc(BaseBean bean);
        void endOrderSuc(BaseBean bean);
        void fail(int code,String msg);
        /**
         * sucToast carries a plain message, separate from the BaseBean callbacks.
         */
        void sucToast(String msg);
    }
    public interface Presenter{
        void getManageInfo(String orderId,Context context);
        void refuseBeforeEnd(String orderId,Context context);
        void agreeBeforeEnd(String orderId,Context context);
        void oneRenewal(String orderId,Context context);
        void applyEndOrder(String orderId,Context context);
        void getAgainDInfo(String orderId,Context context);
    }
}
