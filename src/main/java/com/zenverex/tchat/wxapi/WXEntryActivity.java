package com.zenverex.tchat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信授权
 */
public class WXEntryActivity extends WXCallbackActivity {

}
