package com.zenverex.tchat.bean;

/**
 * Same fields as HaveTimeBean, but a separate type.
 */
public class SaleTimeBean {
    private String orderId;
    private String area;
    private double price;
    private long startTime;
    private UserBean user;

    public String getOrderId() {
        return orderId;
    }

    public String getArea() {
        return area;
    }

    public double getPrice() {
        return price;
    }

    public long getStartTime() {
        return startTime;
    }

    public UserBean getUser() {
        return user;
    }
}
