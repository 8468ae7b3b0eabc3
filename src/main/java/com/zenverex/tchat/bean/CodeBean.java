package com.zenverex.tchat.bean;

/**
 * Holds one QR code address; it reads null when unset.
 */
public class CodeBean {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
