package com.zenverex.tchat.bean;

/**
 * One entry of GiftRecordBean.giftRecords.
 */
public class GiftListBean {
    private String name;
    private double money;
    private long giftTime;

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public long getGiftTime() {
        return giftTime;
    }
}
