/*
 * Holds one token string, read-only, which is null until filled from outside.
 */
package com.valrira.mfmptm.bean;

/**
 * 注册结果
 */
public class RegisterBean {

    private String token;

    public String getToken() {
        return token;
    }
}
