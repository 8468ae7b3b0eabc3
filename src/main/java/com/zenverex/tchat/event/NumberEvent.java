package com.zenverex.tchat.event;

/**
 * Carries the number of recruited users.
 */
public class NumberEvent {
    /**
     * Set once in the constructor and never changed.
     */
    private int number;

    public NumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
