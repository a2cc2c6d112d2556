/*
 * Read-only title and price strings plus course_num as an int, which reads 0 when unset; price
 * must be parsed before arithmetic.
 */
package com.valrira.mfmptm.bean;

/**
 * 可用优惠券的礼包
 */
public class UseCouponPackageBean {

    private String title;
    private String price;
    private int course_num;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getCourse_num() {
        return course_num;
    }
}
