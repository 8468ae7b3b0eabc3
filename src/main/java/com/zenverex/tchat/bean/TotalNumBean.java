package com.zenverex.tchat.bean;

/**
 * Three counts read as given; each reads 0 when absent.
 */
public class TotalNumBean {
    private int countPublished;
    private int countProcessing;
    private int countApply;

    public int getCountPublished() {
        return countPublished;
    }

    public int getCountProcessing() {
        return countProcessing;
    }

    public int getCountApply() {
        return countApply;
    }
}
