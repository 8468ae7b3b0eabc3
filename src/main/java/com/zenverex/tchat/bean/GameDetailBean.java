package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Getters only. projects, rule and user are nested objects and stay null when absent, so check
 * them before use.
 */
public class GameDetailBean {
    private String title;
    private String area;
    private long startTime;
    private double price;
    private List<SetItemBean> projects;
    private RuleBean rule;
    private UserBean user;

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public double getPrice() {
        return price;
    }

    public List<SetItemBean> getProjects() {
        return projects;
    }

    public RuleBean getRule() {
        return rule;
    }

    public UserBean getUser() {
        return user;
    }
}
