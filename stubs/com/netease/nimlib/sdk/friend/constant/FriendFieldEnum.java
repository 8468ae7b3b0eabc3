// Stand-in for the NetEase IM SDK's FriendFieldEnum (not served here).
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
