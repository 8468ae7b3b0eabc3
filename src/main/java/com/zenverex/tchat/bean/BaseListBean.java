package com.zenverex.tchat.bean;

import java.util.List;

/**
 * A generic page wrapper; records stays null when unset, so check it before iterating.
 */
public class BaseListBean<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
