package com.zenverex.tchat.bean;

/**
 * distance is read as given. Nothing here computes it from latitude and longitude.
 */
public class NearbyOrderBean {
    private String orderId;
    private String teamId;
    private String orderType;
    private String icon;
    private String sex;
    private double latitude;
    private double longitude;
    private double price;
    private int distance;

    public String getOrderId() {
        return orderId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getIcon() {
        return icon;
    }

    public String getSex() {
        return sex;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getPrice() {
        return price;
    }

    public int getDistance() {
        return distance;
    }
}
