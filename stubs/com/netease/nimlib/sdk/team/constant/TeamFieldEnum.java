// Stand-in for the NetEase IM SDK's TeamFieldEnum (not served here).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name
}
