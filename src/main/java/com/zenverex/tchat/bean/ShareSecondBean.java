package com.zenverex.tchat.bean;

import java.util.List;

/**
 * Its RecordsBean is a different type from ShareFirstBean.RecordsBean, and there is no total here.
 */
public class ShareSecondBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private long incomeTime;
        private double price;

        public long getIncomeTime() {
            return incomeTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
