/*
 * Id and name pair, both strings; CityBean extends it without adding fields.
 */
package com.valrira.mfmptm.bean;

/**
 * 地区（区县）；省份和城市同样只有编号和名字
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
