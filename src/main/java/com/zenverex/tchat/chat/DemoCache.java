package com.zenverex.tchat.chat;

import com.zenverex.tchat.utils.TokenUtil;

/**
 * The chat account is the app user id it logged in with.
 */
public class DemoCache {

    /**
     * Read on each call rather than stored, so it follows whatever user id TokenUtil holds at that
     * moment.
     */
    public static String getAccount() {
        return TokenUtil.getUserId();
    }
}
