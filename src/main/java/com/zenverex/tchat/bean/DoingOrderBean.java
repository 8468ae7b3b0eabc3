package com.zenverex.tchat.bean;

import java.util.List;

/**
 * An order record like CompleteOrderBean with an added orderType string. It resolves UserBean to
 * its own nested class.
 */
public class DoingOrderBean {
    private String orderId;
    private String userOrderId;
    private String orderType;
    private String area;
    private String drinkDescription;
    private String remark;
    private long startTime;
    private long endTime;
    private double price;
    private double totalPrice;
    private int totalPlayer;
    private List<SetItemBean> projects;
    private UserBean user;

    public String getOrderId() {
        return orderId;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getArea() {
        return area;
    }

    public String getDrinkDescription() {
        return drinkDescription;
    }

    public String getRemark() {
        return remark;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getTotalPlayer() {
        return totalPlayer;
    }

    public List<SetItemBean> getProjects() {
        return projects;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Unlike CompleteOrderBean.UserBean, this nested type has no age field.
     */
    public static class UserBean {
        private String userId;
        private String icon;
        private String nickName;
        private String sex;

        public String getUserId() {
            return userId;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }
    }
}
