// Stand-in for the NetEase IM SDK's ResponseCode (not served here).
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;
    public static final short RES_ENONEXIST = 404;
    public static final short RES_ETIMEOUT = 408;
    public static final short RES_EXCEPTION = 1000;
}
