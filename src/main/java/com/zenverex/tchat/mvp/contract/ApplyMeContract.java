/*
 * Declares three actions on one friend application, each keyed by applyId: read its explanation,
 * agree or disagree, with a view callback for each action.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.ApplyMeBean;
import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 申请我的
 */

public class ApplyMeContract {
    public interface View {
        void getInfoSuc(ApplyMeBean success);

        /**
         * Agree and disagree report through separate callbacks that take the same BaseBean type.
         */
        void agreeSuc(BaseBean success);

        void disagreeSuc(BaseBean success);
    }

    public interface Presenter {
        /*获取申请说明*/
        void showExplanation(String applyId, Context context);

        /*同意*/
        void agreeApply(String applyId, Context context);

        /*不同意*/
        void disagreeApply(String applyId, Context context);
    }
}
