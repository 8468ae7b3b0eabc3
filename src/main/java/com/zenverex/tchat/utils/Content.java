/*
 * Holds the fixed WeChat app ID used when registering with WeChat.
 */
package com.zenverex.tchat.utils;

public class Content {

    //微信appID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
