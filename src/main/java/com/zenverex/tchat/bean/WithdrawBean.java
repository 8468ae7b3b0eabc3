package com.zenverex.tchat.bean;

/**
 * Element type of WithdrawListBean.records.
 */
public class WithdrawBean {
    private String title;
    private double money;
    private long withdrawTime;

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public long getWithdrawTime() {
        return withdrawTime;
    }
}
