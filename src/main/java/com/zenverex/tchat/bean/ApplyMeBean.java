/*
 * Holds a remark and the user's details in UserinfoVoBean. Every field is a String, age included,
 * so a numeric age needs parsing and may be null.
 */
package com.zenverex.tchat.bean;

public class ApplyMeBean {
    private String remark;
    private UserinfoVoBean userinfoVo;

    public String getRemark() {
        return remark;
    }

    public UserinfoVoBean getUserinfoVo() {
        return userinfoVo;
    }

    /**
     * getUserinfoVo may return null, so a caller reading userId must check the holder first.
     */
    public static class UserinfoVoBean {
        private String userId;
        private String icon;
        private String nickName;
        private String sex;
        private String age;

        public String getUserId() {
            return userId;
        }

        public String getIcon() {
            return icon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }
    }
}
