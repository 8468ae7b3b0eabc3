// Stand-in for the NetEase IM SDK's AuthService (not served here): logs in to the in-memory IM of this process.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class AuthService {
    /**
     * Not in the SDK: only a test sets it, to make logins fail with that code (302: wrong account or
     * password). 0 lets them succeed.
     */
    public static int loginFailCode;

    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        AbortableFuture<LoginInfo> future = new AbortableFuture<>();
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            future.answer(0, null, new IllegalArgumentException("account and token are required"));
        } else if (loginFailCode != 0) {
            future.answer(loginFailCode, null, null);
        } else {
            account = info.getAccount();
            future.answer(ResponseCode.RES_SUCCESS, info, null);
        }
        return future;
    }

    public void logout() {
        account = null;
    }

    /**
     * The logged-in account, or null.
     */
    public String getAccount() {
        return account;
    }
}
