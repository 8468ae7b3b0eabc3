package com.zenverex.tchat.bean;

/**
 * Holds one banner image address; it reads null when unset.
 */
public class BannerBean {
    private String bannerurl;

    public String getBannerurl() {
        return bannerurl;
    }
}
