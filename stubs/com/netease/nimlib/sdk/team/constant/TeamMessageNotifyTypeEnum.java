// Stand-in for the NetEase IM SDK's TeamMessageNotifyTypeEnum (not served here).
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Mute
}
