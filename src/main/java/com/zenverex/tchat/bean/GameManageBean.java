package com.zenverex.tchat.bean;

/**
 * Getters only. startTime and totalPlayer read 0 when absent, which looks the same as a real zero.
 */
public class GameManageBean {
    private String id;
    private String title;
    private String noLeader;
    private String area;
    private long startTime;
    private int totalPlayer;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNoLeader() {
        return noLeader;
    }

    public String getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTotalPlayer() {
        return totalPlayer;
    }

    public UserBean getUser() {
        return user;
    }
}
