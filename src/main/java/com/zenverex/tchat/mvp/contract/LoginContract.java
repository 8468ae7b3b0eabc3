/*
 * Contract for a two-part sign-in. login takes an account, a password and a Context and returns
 * nothing. loginChat instead returns the NetEase IM SDK's AbortableFuture, which the caller can
 * cancel.
 */
package com.zenverex.tchat.mvp.contract;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zenverex.tchat.bean.LoginBean;

public class LoginContract {
    public interface View {
        String getAccount();
        String getPassword();
        void loginSuccess(LoginBean bean);
        void chatLoginSuc(LoginInfo param);
        /**
         * Chat failures come in two forms: an int code here, or a Throwable through
         * onChatException.
         */
        void chatLoginFailed(int code);
        void onChatException(Throwable exception);
    }
    public interface Presenter{
        void login(String account,String password,Context context);
        AbortableFuture<LoginInfo> loginChat(LoginInfo info);
    }
}
