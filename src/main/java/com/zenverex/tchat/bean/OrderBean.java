package com.zenverex.tchat.bean;

/**
 * Getters only. applyNum and totalPlayer are separate counts as received; nothing here keeps
 * applyNum within totalPlayer.
 */
public class OrderBean {
    private String orderId;
    private String userOrderId;
    private String teamId;
    private String orderType;
    private String applyStatus;
    private String title;
    private String area;
    private long startTime;
    private int applyNum;
    private int totalPlayer;
    private UserInfoBean userInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getApplyStatus() {
        return applyStatus;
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

    public int getApplyNum() {
        return applyNum;
    }

    public int getTotalPlayer() {
        return totalPlayer;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Static nested, so it can be built without an OrderBean. It shares its simple name with the
     * top-level UserInfoBean but is a different type with an int age, so refer to it as
     * OrderBean.UserInfoBean.
     */
    public static class UserInfoBean {
        private String icon;
        private String nickName;
        private String sex;
        private int age;

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }
    }
}
