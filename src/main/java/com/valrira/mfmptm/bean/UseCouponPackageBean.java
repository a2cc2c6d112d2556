package com.valrira.mfmptm.bean;

/**
 * 可用优惠券的礼包
 */
public class UseCouponPackageBean {
}
