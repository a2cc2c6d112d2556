package com.valrira.mfmptm.bean;

/**
 * 省份
 */
public class ProviceBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
