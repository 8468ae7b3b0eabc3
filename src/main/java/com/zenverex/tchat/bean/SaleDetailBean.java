package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Getters only. projects and user stay null when absent. alreadyMan and alreadyWoman are read as
 * given.
 */
public class SaleDetailBean {
    private String area;
    private String drinkDescription;
    private String introduction;
    private long startTime;
    private long endTime;
    private double price;
    private int alreadyMan;
    private int alreadyWoman;
    private List<SetItemBean> projects;
    private UserBean user;

    public String getArea() {
        return area;
    }

    public String getDrinkDescription() {
        return drinkDescription;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getPrice() {
        return price;
    }

    public int getAlreadyMan() {
        return alreadyMan;
    }

    public int getAlreadyWoman() {
        return alreadyWoman;
    }

    public List<SetItemBean> getProjects() {
        return projects;
    }

    public UserBean getUser() {
        return user;
    }
}
