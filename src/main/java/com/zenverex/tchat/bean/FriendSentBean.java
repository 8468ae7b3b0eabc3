package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Getters only; each field keeps its default unless a reflective parser such as Gson fills it.
 */
public class FriendSentBean {
    private String stateId;
    private String userId;
    private String icon;
    private String nickName;
    private String content;
    private String area;
    private String outTime;
    /**
     * Stays null, not empty, when nothing fills it, so check it before iterating.
     */
    private List<StateImagesBean> stateImages;

    public String getStateId() {
        return stateId;
    }

    public String getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getArea() {
        return area;
    }

    public String getOutTime() {
        return outTime;
    }

    public List<StateImagesBean> getStateImages() {
        return stateImages;
    }

    /**
     * Static nested, so a reflective parser can create it without an outer FriendSentBean
     * instance.
     */
    public static class StateImagesBean {
        private String accessAdr;

        public String getAccessAdr() {
            return accessAdr;
        }
    }
}
