/*
 * Holds four money totals that are read through getters. No code here assigns them, so an absent
 * value reads 0.0, and as doubles they carry binary rounding.
 */
package com.zenverex.tchat.bean;

public class AccountBean {
    private double income;
    private double outlay;
    private double membersMoney;
    private double savingsMoney;

    public double getIncome() {
        return income;
    }

    public double getOutlay() {
        return outlay;
    }

    public double getMembersMoney() {
        return membersMoney;
    }

    public double getSavingsMoney() {
        return savingsMoney;
    }
}
