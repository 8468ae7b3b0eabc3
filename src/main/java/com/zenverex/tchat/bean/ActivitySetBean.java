package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Wraps a list of SetItemBean records; the getter returns null when nothing was set.
 */
public class ActivitySetBean {
    private List<SetItemBean> records;

    public List<SetItemBean> getRecords() {
        return records;
    }
}
