// Stand-in for Umeng share's WXCallbackActivity (not served here): WeChat never calls back on this device, so it is
// a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
