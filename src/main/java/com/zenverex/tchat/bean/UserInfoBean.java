package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Each of the four lists is null, not empty, when absent. star is a float; age, birthday, height
 * and weight are Strings. This is not the same type as OrderBean.UserInfoBean.
 */
public class UserInfoBean {
    private String userId;
    private String nickName;
    private String icon;
    private String sex;
    private String age;
    private String address;
    private String birthday;
    private String height;
    private String weight;
    private float star;
    private List<String> dynamic;
    private List<HobbyBean> hobbies;
    private List<LabelsBean> labels;
    private List<ImgWallBean> walls;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public float getStar() {
        return star;
    }

    public List<String> getDynamic() {
        return dynamic;
    }

    public List<HobbyBean> getHobbies() {
        return hobbies;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public List<ImgWallBean> getWalls() {
        return walls;
    }
}
