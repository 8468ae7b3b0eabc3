/*
 * Receives a broadcast and registers this app with WeChat using Content.APP_ID.
 */
package com.zenverex.tchat.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenverex.tchat.utils.Content;

/**
 * 向微信注册
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The API is created without an app ID; the ID is supplied on the next line through
        // registerApp.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        api.registerApp(Content.APP_ID);
    }

}
