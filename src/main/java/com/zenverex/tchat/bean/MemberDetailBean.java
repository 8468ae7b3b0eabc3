package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Wrapper around a list of RechargeBean; records is null when absent.
 */
public class MemberDetailBean {
    private List<RechargeBean> records;

    public List<RechargeBean> getRecords() {
        return records;
    }
}
