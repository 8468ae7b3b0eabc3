package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Wrapper around the records list; records is null, not empty, when absent.
 */
public class InMoneyBean {
    private List<IncomeBean> records;

    public List<IncomeBean> getRecords() {
        return records;
    }
}
