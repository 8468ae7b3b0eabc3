package com.zenverex.tchat.bean;

/**
 * payTime is a String, while most other beans here keep times as long.
 */
public class RechargeBean {
    private double money;
    private String payTime;

    public double getMoney() {
        return money;
    }

    public String getPayTime() {
        return payTime;
    }
}
