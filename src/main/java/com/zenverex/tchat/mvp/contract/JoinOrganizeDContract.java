/*
 * Contract for a detail screen with three requests keyed by orderId: loading the details, fetching
 * a count, and sending an agree choice. Results arrive as a SunburnDetailBean, an Integer, or a
 * BaseBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.SunburnDetailBean;

public class JoinOrganizeDContract {
    public interface View{
        void getInfoSuc(SunburnDetailBean bean);
        void updateSuc(BaseBean bean);
        void getPerSuc(Integer num);
    }

    public interface Presenter{
        void sunburnDetails(String orderId, Context context);
        void getAgreePer(String orderId,Context context);
        /**
         * isAgree is passed as a String, not a boolean.
         */
        void updateOrderStatus(String orderId,String isAgree,Context context);
    }
}
