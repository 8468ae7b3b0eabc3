package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 投诉
 */

public class ComplaintContract {
    /**
     * Complaint form callbacks.
     */
    public interface View {
        /*获取输入框中内容*/
        String getReason();

        /*提交成功*/
        void comSuc(BaseBean success);

        /**
         * Shows a text message chosen by the presenter.
         */
        void sucToast(String content);
    }

    /**
     * Needs the user order id plus the accused user's id.
     */
    public interface Presenter {
        /*投诉*/
        void complaint(String userOrderId, String accusedId, String reason, String intention, Context context);
    }
}
