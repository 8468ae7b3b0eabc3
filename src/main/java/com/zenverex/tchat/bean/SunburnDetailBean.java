package com.zenverex.tchat.bean;

/**
 * Getters only. Nothing here checks that endTime follows startTime.
 */
public class SunburnDetailBean {
    private String title;
    private String area;
    private String icon;
    private String nickName;
    private String details;
    private long startTime;
    private long endTime;
    private double realTotalMoney;

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDetails() {
        return details;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getRealTotalMoney() {
        return realTotalMoney;
    }
}
