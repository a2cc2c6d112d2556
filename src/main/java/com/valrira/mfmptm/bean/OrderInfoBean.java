package com.valrira.mfmptm.bean;

/**
 * 订单信息
 */
public class OrderInfoBean {

    public static class OrderCommonBean {
    }
}
