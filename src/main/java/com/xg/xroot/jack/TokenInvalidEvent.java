package com.xg.xroot.jack;

/**
 * Posted by BaseObserver after codes 510/513 opened the login screen.
 */
public class TokenInvalidEvent {
    private int code;
    private String msg;

    public TokenInvalidEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
