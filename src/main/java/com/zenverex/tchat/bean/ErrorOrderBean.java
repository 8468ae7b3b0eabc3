package com.zenverex.tchat.bean;

/**
 * Holds a complaint id, area, start time and an int flag, with the user's details in UserInfoBean.
 */
public class ErrorOrderBean {
    private String complaintId;
    private String area;
    private long startTime;
    /**
     * isAgree is an int, not a boolean; this class gives its values no meaning, and it reads 0
     * when unset.
     */
    private int isAgree;
    private UserInfoBean userInfo;

    public String getComplaintId() {
        return complaintId;
    }

    public String getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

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
