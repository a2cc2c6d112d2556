package com.valrira.mfmptm.bean;

/**
 * 可用优惠券的课程
 */
public class UseCouponCourseBean {
}
