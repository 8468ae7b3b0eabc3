package com.zenverex.tchat.base;

/**
 * Runs once the login check has passed.
 */
public interface OnLoginComplete {
    /**
     * Not called when the token refresh fails.
     */
    void onFinish();
}
