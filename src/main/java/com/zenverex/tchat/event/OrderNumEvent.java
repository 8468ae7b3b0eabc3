package com.zenverex.tchat.event;

/**
 * Carries the count of published orders not yet completed, shown on the main order tab.
 */
public class OrderNumEvent {
    /**
     * Boxed Integer, so it may hold null, and unboxing a null throws NullPointerException.
     */
    private Integer num;

    public OrderNumEvent(Integer num) {
        this.num = num;
    }

    public Integer getNum() {
        return num;
    }
}
