package com.zenverex.tchat.bean;

/**
 * Getters only; money and time read 0 when absent.
 */
public class IncomeBean {
    private String nickName;
    private String url;
    private double money;
    private long time;

    public String getNickName() {
        return nickName;
    }

    public String getUrl() {
        return url;
    }

    public double getMoney() {
        return money;
    }

    public long getTime() {
        return time;
    }
}
