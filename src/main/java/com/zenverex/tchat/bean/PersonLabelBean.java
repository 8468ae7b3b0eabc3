package com.zenverex.tchat.bean;

/**
 * Unlike LabelsBean, this carries an id.
 */
public class PersonLabelBean {
    private String id;
    private String labelName;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
