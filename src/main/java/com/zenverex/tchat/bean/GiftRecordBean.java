package com.zenverex.tchat.bean;

import java.util.List;

/**
 * giftMoney and giftNum are read as given, not summed from giftRecords, so they need not match the
 * list's length or total.
 */
public class GiftRecordBean {
    private String icon;
    private String nickName;
    private double giftMoney;
    private int giftNum;
    private List<GiftListBean> giftRecords;

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public double getGiftMoney() {
        return giftMoney;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public List<GiftListBean> getGiftRecords() {
        return giftRecords;
    }
}
