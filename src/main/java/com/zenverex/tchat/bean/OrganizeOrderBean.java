package com.zenverex.tchat.bean;

/**
 * alreadyMan, alreadyWoman and totalPlayer are independent counts as received. Nothing here
 * derives one from the others, so a total of 6 with 2 and 3 passes through unchanged.
 */
public class OrganizeOrderBean {
    private String id;
    private String teamId;
    private String title;
    private String area;
    private long startTime;
    private double price;
    private int alreadyMan;
    private int alreadyWoman;
    private int totalPlayer;
    private RuleBean rule;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return teamId;
    }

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

    public int getAlreadyMan() {
        return alreadyMan;
    }

    public int getAlreadyWoman() {
        return alreadyWoman;
    }

    public int getTotalPlayer() {
        return totalPlayer;
    }

    public RuleBean getRule() {
        return rule;
    }

    public UserBean getUser() {
        return user;
    }
}
