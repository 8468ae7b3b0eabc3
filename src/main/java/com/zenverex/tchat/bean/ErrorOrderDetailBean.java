package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Order details with a nested UserInfoBean and two VoBean holders, aacusedVo and complaintVo,
 * which share one type. Any of the references may be null.
 */
public class ErrorOrderDetailBean {
    private String orderId;
    private String area;
    private String drinkDescription;
    private String remark;
    private long startTime;
    private double price;
    private double totalPrice;
    private int totalPlayer;
    private List<SetItemBean> projects;
    private UserInfoBean userInfo;
    private VoBean aacusedVo;
    private VoBean complaintVo;

    public String getOrderId() {
        return orderId;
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

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public VoBean getAacusedVo() {
        return aacusedVo;
    }

    public VoBean getComplaintVo() {
        return complaintVo;
    }

    public static class UserInfoBean {
        private String icon;
        private String nickName;
        private String sex;
        /**
         * age is a String in this UserInfoBean but an int in ErrorOrderBean.UserInfoBean, so the
         * two nested types cannot be swapped for each other.
         */
        private String age;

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
    }

    public static class VoBean {
        private String nickName;
        /**
         * intention reads 0 when unset; this class gives its values no meaning.
         */
        private int intention;

        public String getNickName() {
            return nickName;
        }

        public int getIntention() {
            return intention;
        }
    }
}
