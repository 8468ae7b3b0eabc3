package com.zenverex.tchat.bean;

/**
 * Same shape as FriendApplyBean, except the id is read as friendId.
 */
public class FriendListBean {
    private String friendId;
    private String icon;
    private String nickName;
    private String age;

    public String getFriendId() {
        return friendId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }
}
