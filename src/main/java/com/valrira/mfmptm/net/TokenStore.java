/*
 * Keeps the login token and csrf value in memory and mirrors them into the private "Login"
 * preferences, so they outlive the process. init must be called with a Context before anything is
 * written to disk. Until then setRefreshTokenData only changes memory, and the getters return what
 * was set, or null.
 */
package com.valrira.mfmptm.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录令牌和 csrf 值，每个请求都带上它们
 */
public class TokenStore {

    private static final String PREFS = "Login";
    private static TokenStore tokenStore;
    private SharedPreferences preferences;
    private RefreshTokenData refreshTokenData = new RefreshTokenData();

    public static synchronized TokenStore getTokenStore() {
        if (tokenStore == null) {
            tokenStore = new TokenStore();
        }
        return tokenStore;
    }

    /**
     * 绑定应用的存储，读回上次保存的令牌
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Missing keys read back as null, so the matching header is not sent.
        refreshTokenData.setToken(preferences.getString("token", null));
        refreshTokenData.setCsrf_code_value(preferences.getString("csrf", null));
    }

    public RefreshTokenData getRefreshTokenData() {
        return refreshTokenData;
    }

    /**
     * Replaces the held object, so the interceptor uses the new values on the next request; apply
     * writes to disk in the background.
     */
    public void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        this.refreshTokenData = refreshTokenData;
        if (preferences != null) {
            preferences.edit().putString("token", refreshTokenData.getToken())
                    .putString("csrf", refreshTokenData.getCsrf_code_value()).apply();
        }
    }

    public String getToken() {
        return refreshTokenData.getToken();
    }
}
