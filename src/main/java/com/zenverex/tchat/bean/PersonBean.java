package com.zenverex.tchat.bean;

/**
 * Only created has a setter and can change after parsing; accid and custom stay as received.
 */
public class PersonBean {
    private String accid;
    private String custom;
    private boolean created;

    public String getAccid() {
        return accid;
    }

    public String getCustom() {
        return custom;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }
}
