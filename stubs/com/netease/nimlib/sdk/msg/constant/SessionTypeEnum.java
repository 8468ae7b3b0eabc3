// Stand-in for the NetEase IM SDK's SessionTypeEnum (not served here).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
