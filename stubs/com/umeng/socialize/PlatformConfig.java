// Stand-in for Umeng share's PlatformConfig (not served here): keeps the platforms' app ids; no
// platform app is installed here to use them.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> appIds = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        appIds.put("WEIXIN", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        appIds.put("QQ", appId);
    }
}
