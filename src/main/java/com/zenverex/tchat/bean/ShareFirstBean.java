package com.zenverex.tchat.bean;

import java.util.List;

public class ShareFirstBean {
    /**
     * Read as given and can differ from records.size(), e.g. a total of 40 alongside 10 records.
     */
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Distinct from ShareSecondBean.RecordsBean despite the same simple name.
     */
    public static class RecordsBean {
        private String id;
        private String icon;
        private String nickName;
        private long createTime;
        private double rebatePrice;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getRebatePrice() {
            return rebatePrice;
        }
    }
}
