/*
 * Holds the days value from the exchange reply, as a string.
 */
package com.valrira.mfmptm.bean;

/**
 * 兑换全部课程结果
 */
public class ExchangeAllCourseBean {

    private String days;

    public String getDays() {
        return days;
    }
}
