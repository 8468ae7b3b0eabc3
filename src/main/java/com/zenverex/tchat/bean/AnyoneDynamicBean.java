package com.zenverex.tchat.bean;

/**
 * Holds an icon and nickname with a BaseListBean page of FriendSentBean records. Both the page and
 * its records list may be null.
 */
public class AnyoneDynamicBean {
    private String icon;
    private String nickName;
    private BaseListBean<FriendSentBean> stateVoPageVo;

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public BaseListBean<FriendSentBean> getStateVoPageVo() {
        return stateVoPageVo;
    }
}
