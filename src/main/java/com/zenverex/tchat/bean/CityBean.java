package com.zenverex.tchat.bean;

/**
 * An id and name pair with getters only; unset fields read null.
 */
public class CityBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
