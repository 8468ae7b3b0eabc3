package com.zenverex.tchat.bean;

/**
 * Element type of UserInfoBean.labels. Unlike PersonLabelBean, it carries no id.
 */
public class LabelsBean {
    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
