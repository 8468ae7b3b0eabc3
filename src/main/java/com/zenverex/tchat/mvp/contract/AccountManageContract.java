package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.zenverex.tchat.bean.BaseBean;

/**
 * @描述 账号管理
 */

public class AccountManageContract {
    /**
     * Callback for the account management screen.
     */
    public interface View {
        /*退出登录*/
        void exitSuccess(BaseBean success);
    }

    /**
     * Logs the user out on the server, identified by token.
     */
    public interface Presenter {
        /*退出登录*/
        void exitLogin(String token,Context context);
    }
}
