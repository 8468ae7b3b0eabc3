/*
 * Declares an invite-code request that needs only a Context, and a view callback that takes a
 * CodeBean.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.CodeBean;

/**
 * @描述 邀请码
 */

public class CodeContract {
    public interface View {
        void getCodeSuccess(CodeBean success);
    }

    public interface Presenter {
        void getCode(Context context);
    }
}
