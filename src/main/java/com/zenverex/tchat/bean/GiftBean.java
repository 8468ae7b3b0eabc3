package com.zenverex.tchat.bean;

/**
 * Getters only except for check.
 */
public class GiftBean {
    private String id;
    private String icon;
    private String type;
    private double price;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only field with a setter, so it is the one value that can change after parsing.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
