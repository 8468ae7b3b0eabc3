package com.zenverex.tchat.bean;

/**
 * Shared as the user field of several beans. id, sex and age are all Strings here.
 */
public class UserBean {
    private String id;
    private String icon;
    private String nickName;
    private String sex;
    private String age;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }
}
