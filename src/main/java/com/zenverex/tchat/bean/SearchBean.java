package com.zenverex.tchat.bean;

/**
 * Holds both user fields and order fields in one type. Any field not filled stays null, or 0 for
 * startTime, price and age.
 */
public class SearchBean {
    private String userId;
    private String orderId;
    private String teamId;
    private String orderType;
    private String dataType;
    private String icon;
    private String nickName;
    private String sex;
    private String area;
    private long startTime;
    private double price;
    private int age;

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDataType() {
        return dataType;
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

    public String getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getPrice() {
        return price;
    }

    public int getAge() {
        return age;
    }
}
