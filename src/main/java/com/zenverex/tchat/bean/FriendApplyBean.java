package com.zenverex.tchat.bean;

/**
 * Getters only, so the fields keep their defaults unless filled reflectively. age is a String
 * here, not an int.
 */
public class FriendApplyBean {
    private String applyUserId;
    private String icon;
    private String nickName;
    private String age;

    public String getApplyUserId() {
        return applyUserId;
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
