package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Wrapper around the records list; records is null when absent.
 */
public class WithdrawListBean {
    private List<WithdrawBean> records;

    public List<WithdrawBean> getRecords() {
        return records;
    }
}
