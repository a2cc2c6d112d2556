/*
 * Holds two ints behind getters only; nothing in the class sets them, so both read 0 until filled
 * from outside.
 */
package com.valrira.mfmptm.bean;

/**
 * 当天的登录记录：连续登录天数与积分
 */
public class LoginRecordBean {

    private int days;
    private int credits;

    public int getDays() {
        return days;
    }

    public int getCredits() {
        return credits;
    }
}
