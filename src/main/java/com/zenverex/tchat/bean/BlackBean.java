package com.zenverex.tchat.bean;

/**
 * A user summary with an int age. An unset age reads 0, which cannot be told apart from a real
 * zero.
 */
public class BlackBean {
    private String id;
    private String icon;
    private String nickName;
    private String sex;
    private int age;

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

    public int getAge() {
        return age;
    }
}
