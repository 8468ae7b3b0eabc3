package com.zenverex.tchat.bean;

/**
 * Getters only; all three values stay null unless filled.
 */
public class LoginBean {
    private String userId;
    private String token;
    private String refreshToken;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
