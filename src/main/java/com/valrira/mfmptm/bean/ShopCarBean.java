/*
 * Inherits the title and price getters from OrderCommonBean and adds a read-only cid string.
 */
package com.valrira.mfmptm.bean;

/**
 * 购物车里的一门课程：课程名、价格，和结算时要提交的课程号
 */
public class ShopCarBean extends OrderInfoBean.OrderCommonBean {

    private String cid;

    public String getCid() {
        return cid;
    }
}
