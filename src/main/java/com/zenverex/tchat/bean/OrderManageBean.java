package com.zenverex.tchat.bean;

/**
 * isApplyEnd, isApplyEndBuy and isBuy hold text, not booleans. realStarttime and realEndtime are
 * longs and read 0 when absent.
 */
public class OrderManageBean {
    private String area;
    private String isApplyEnd;
    private String isApplyEndBuy;
    private String isBuy;
    private long realStarttime;
    private long realEndtime;
    private int orderTime;
    private int alreadyStartDate;
    private String projectName;

    public String getArea() {
        return area;
    }

    public String getIsApplyEnd() {
        return isApplyEnd;
    }

    public String getIsApplyEndBuy() {
        return isApplyEndBuy;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public long getRealStarttime() {
        return realStarttime;
    }

    public long getRealEndtime() {
        return realEndtime;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public int getAlreadyStartDate() {
        return alreadyStartDate;
    }

    public String getProjectName() {
        return projectName;
    }
}
