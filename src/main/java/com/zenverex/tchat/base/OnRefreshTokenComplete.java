package com.zenverex.tchat.base;

/**
 * Result of a token refresh.
 */
public interface OnRefreshTokenComplete {
    /**
     * isLoginOk goes on with the caller's action on onSuc and opens the login screen on onFail.
     */
    void onSuc();

    void onFail();
}
