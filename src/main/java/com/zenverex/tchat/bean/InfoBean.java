package com.zenverex.tchat.bean;

/**
 * sex and age are ints here, while UserBean holds them as Strings. birthday is a long, and all
 * three are 0 when absent.
 */
public class InfoBean {
    private String nickName;
    private String icon;
    private String height;
    private String weight;
    private int sex;
    private int age;
    private long birthday;

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public long getBirthday() {
        return birthday;
    }
}
