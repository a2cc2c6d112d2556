/*
 * Read-only holder of four values: two ints, cridits and total_login_times, and two strings, token
 * and user_id. They are exposed only through getters, so the ints read 0 and the strings null when
 * never filled.
 */
package com.valrira.mfmptm.bean;

/**
 * 登录结果
 */
public class LoginResponseBean {

    private int cridits;
    private String token;
    private String user_id;
    private int total_login_times;

    public int getCridits() {
        return cridits;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getTotal_login_times() {
        return total_login_times;
    }
}
