/*
 * Holds a single wx contact string from the server.
 */
package com.valrira.mfmptm.bean;

/**
 * 客服联系方式
 */
public class ContactBean {

    private String wx;

    public String getWx() {
        return wx;
    }
}
