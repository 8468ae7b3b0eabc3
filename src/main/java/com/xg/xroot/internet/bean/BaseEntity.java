package com.xg.xroot.internet.bean;

/**
 * Envelope of every server answer: {"code":200,"msg":"...","data":...}; only code 200 is success.
 */
public class BaseEntity<T> {
    private static final int SUCCESS_CODE = 200;
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
