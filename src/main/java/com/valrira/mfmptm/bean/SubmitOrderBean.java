/*
 * Holds one int, id, read-only; it reads 0 when never set.
 */
package com.valrira.mfmptm.bean;

/**
 * 提交订单结果
 */
public class SubmitOrderBean {

    private int id;

    public int getId() {
        return id;
    }
}
