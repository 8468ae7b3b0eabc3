package com.zenverex.tchat.bean;

/**
 * age and distance are ints and read 0 when absent. sex and time are Strings.
 */
public class NearbyBean {
    private String userId;
    private String icon;
    private String nickName;
    private String sex;
    private String time;
    private int age;
    private int distance;

    public String getUserId() {
        return userId;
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

    public String getTime() {
        return time;
    }

    public int getAge() {
        return age;
    }

    public int getDistance() {
        return distance;
    }
}
