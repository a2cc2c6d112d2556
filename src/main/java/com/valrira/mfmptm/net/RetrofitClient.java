/*
 * Builds the shared APIService for the current AppConstants.baseUrl and rebuilds it when that
 * value changes between calls. Each request reads the token and csrf value from TokenStore when it
 * is sent, so a new login takes effect without a rebuild. Retrofit callbacks are posted to the
 * main thread.
 */
package com.valrira.mfmptm.net;

import android.os.Handler;
import android.os.Looper;

import com.valrira.mfmptm.config.AppConstants;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按 AppConstants.baseUrl 建立接口，地址改了就重建
 */
public class RetrofitClient {

    private static APIService apiService;
    private static String builtUrl;

    public static synchronized APIService getAPIService() {
        // Compares with the URL of the last build; synchronized so two threads cannot build at
        // once.
        if (apiService == null || !AppConstants.baseUrl.equals(builtUrl)) {
            builtUrl = AppConstants.baseUrl;
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Read per request, not at build time; a null value leaves its header off.
                    RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
                    Request.Builder builder = chain.request().newBuilder();
                    if (data.getToken() != null) {
                        builder.header("token", data.getToken());
                    }
                    if (data.getCsrf_code_value() != null) {
                        builder.header("X-CSRF-TOKEN", data.getCsrf_code_value());
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // 回调回到主线程
            Executor mainThread = new Executor() {
                @Override
                public void execute(Runnable command) {
                    mainHandler.post(command);
                }
            };
            // Gson turns JSON bodies into the BaseResponse types declared in APIService.
            apiService = new Retrofit.Builder().baseUrl(builtUrl).client(client).callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class);
        }
        return apiService;
    }
}
