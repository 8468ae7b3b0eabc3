/*
 * A read-only tree of nested holders. The outer level carries an id, team id, nickname, area and
 * time span, and pageVo holds RecordsBean entries. Each entry has its own order fields and a
 * UserInfoBean. No setter or constructor assigns anything, so every level may be null and a caller
 * walking getPageVo().getRecords() must check each step.
 */
package com.zenverex.tchat.bean;

import java.util.List;

public class ApplyForMeBean {
    private String id;
    private String teamId;
    private String nickName;
    private String area;
    private long startTime;
    private long endTime;
    private PageVoBean pageVo;

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public PageVoBean getPageVo() {
        return pageVo;
    }

    /**
     * Static nested classes, so a record can exist without an outer instance.
     */
    public static class PageVoBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Each record carries its own area and startTime, separate from the fields of the same
         * names at the outer level.
         */
        public static class RecordsBean {
            private String orderId;
            private String orderType;
            private String area;
            private double price;
            private long startTime;
            private UserInfoBean userInfo;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getArea() {
                return area;
            }

            public double getPrice() {
                return price;
            }

            public long getStartTime() {
                return startTime;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public static class UserInfoBean {
                private String icon;
                private String nickName;
                private String sex;
                /**
                 * age is an int here but a String in ApplyMeBean and ApplyOrderBean, so a value
                 * cannot be copied across without conversion.
                 */
                private int age;

                public String getIcon() {
                    return icon;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getSex() {
                    return sex;
                }

                public int getAge() {
                    return age;
                }
            }
        }
    }
}
