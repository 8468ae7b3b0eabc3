package com.zenverex.tchat.bean;

/**
 * Element type of UserInfoBean.hobbies. Only check has a setter; id and hobbyName stay as
 * received.
 */
public class HobbyBean {
    private String id;
    private String hobbyName;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
