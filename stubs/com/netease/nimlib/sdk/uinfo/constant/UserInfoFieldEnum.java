// Stand-in for the NetEase IM SDK's UserInfoFieldEnum (not served here).
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR
}
