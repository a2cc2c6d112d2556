package com.valrira.mfmptm.bean;

/**
 * 地区（区县）
 */
public class AreaBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
