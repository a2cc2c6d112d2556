package com.valrira.mfmptm.bean;

/**
 * 城市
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
