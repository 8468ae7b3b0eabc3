/*
 * A flat order record with a nested UserInfoBean, read only through getters. Prices are doubles
 * and head counts are ints. Unset numbers read 0 and unset references read null, so a zero count
 * cannot be told apart from a missing one.
 */
package com.zenverex.tchat.bean;

import java.util.List;

public class ApplyOrderBean {
    private String orderId;
    private String orderType;
    private String area;
    private String drinkDescription;
    private String remark;
    private long startTime;
    private long endTime;
    /**
     * price and totalPrice are stored separately; this class derives neither from the other.
     */
    private double price;
    private double totalPrice;
    private int alreadyMan;
    private int alreadyWoman;
    private int offerMan;
    private int offerWoMan;
    /**
     * Despite its name, projectName holds a list of SetItemBean, not a single string.
     */
    private List<SetItemBean> projectName;
    private UserInfoBean userInfo;

    public String getOrderId() {
        return orderId;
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

    public int getAlreadyMan() {
        return alreadyMan;
    }

    public int getAlreadyWoman() {
        return alreadyWoman;
    }

    public int getOfferMan() {
        return offerMan;
    }

    public int getOfferWoMan() {
        return offerWoMan;
    }

    public List<SetItemBean> getProjectName() {
        return projectName;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * This UserInfoBean keeps age as a String and adds phone, unlike the nested user types in
     * ApplyForMeBean and ErrorOrderBean.
     */
    public static class UserInfoBean {
        private String userId;
        private String icon;
        private String nickName;
        private String sex;
        private String age;
        private String phone;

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

        public String getAge() {
            return age;
        }

        public String getPhone() {
            return phone;
        }
    }
}
