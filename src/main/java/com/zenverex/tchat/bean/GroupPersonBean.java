package com.zenverex.tchat.bean;

import java.util.List;

/**
 * owner is a separate field from members. maxusers is 0 when absent.
 */
public class GroupPersonBean {
    private PersonBean owner;
    private List<PersonBean> members;
    private int maxusers;

    public PersonBean getOwner() {
        return owner;
    }

    public List<PersonBean> getMembers() {
        return members;
    }

    public int getMaxusers() {
        return maxusers;
    }
}
