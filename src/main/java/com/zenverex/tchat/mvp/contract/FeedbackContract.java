package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 意见反馈
 */

public class FeedbackContract {
    /**
     * Feedback form getters.
     */
    public interface View {
        /*获取输入框内容*/
        String getContent();

        /**
         * Contact goes to the contact argument of feedback.
         */
        String getContact();

        /**
         * Called after the feedback is sent.
         */
        void backSuccess(BaseBean success);
    }

    /**
     * Sends feedback text and contact.
     */
    public interface Presenter {
        /**
         * Content first, then contact.
         */
        void feedback(String content, String contact, Context context);
    }
}
