package com.zenverex.tchat.bean;

/**
 * One picture of UserInfoBean.walls.
 */
public class ImgWallBean {
    private String id;
    private String accessAdr;

    public String getId() {
        return id;
    }

    public String getAccessAdr() {
        return accessAdr;
    }
}
