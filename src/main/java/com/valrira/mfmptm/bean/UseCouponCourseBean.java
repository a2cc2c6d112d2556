/*
 * Three read-only strings: title, author and price. price stays a string, so it needs parsing
 * before any arithmetic.
 */
package com.valrira.mfmptm.bean;

/**
 * 可用优惠券的课程
 */
public class UseCouponCourseBean {

    private String title;
    private String author;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPrice() {
        return price;
    }
}
