/*
 * Holds the login token and csrf value that RetrofitClient sends as headers and TokenStore
 * persists; either may be null.
 */
package com.valrira.mfmptm.net;

/**
 * 登录令牌与 csrf 值
 */
public class RefreshTokenData {

    private String token;
    private String csrf_code_value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCsrf_code_value() {
        return csrf_code_value;
    }

    public void setCsrf_code_value(String csrf_code_value) {
        this.csrf_code_value = csrf_code_value;
    }
}
