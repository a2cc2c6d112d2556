/*
 * Decides where the app goes after launch. initData asks SplashPermissions for the startup
 * permissions, and the permission result is handed back to it. With no stored token the user goes
 * to one-click login. Otherwise the login record is fetched and MainActivity opens with a code,
 * days and credits as extras. Every path, including denial, finishes this activity.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.LoginRecordBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.net.TokenStore;

import app.permission.SplashPermissions;
import retrofit2.Call;

/**
 * 启动页：申请启动权限；已登录时取当天的登录记录后进入首页，未登录时进入一键登录
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        SplashPermissions.requestStartupPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void onPermissionsGranted() {
        // A missing or empty token means no session, so the login-record request is skipped
        // completely.
        if (TextUtils.isEmpty(TokenStore.getTokenStore().getToken())) {
            startActivity(new Intent(context, OneClickLoginActivity.class));
            finish();
            return;
        }
        apiService.getLoginRecord().enqueue(new HttpCallback<BaseResponse<LoginRecordBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginRecordBean>> call, BaseResponse<LoginRecordBean> response) {
                // On success the server's code goes on as loginCode, together with the days and
                // credits from the record.
                toMain(response.getCode(), response.getData().getDays(), response.getData().getCredits());
            }

            @Override
            public void onError(int code, String msg) {
                // 登录失效时 HttpCallback 已打开提示页，由它回到登录
                if (code == CODE_LOGIN_EXPIRED || code == CODE_OTHER_LOGIN) {
                    finish();
                    return;
                }
                // Any other failure still opens the main screen. It passes the error code as
                // loginCode with zero days and zero credits.
                toMain(code, 0, 0);
            }
        });
    }

    public void onPermissionsDenied() {
        Toast.makeText(context, "未获得必要的权限，应用无法启动", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void toMain(int loginCode, int days, int credits) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("from", "SplashActivity");
        intent.putExtra("loginCode", loginCode);
        intent.putExtra("days", days);
        intent.putExtra("credits", credits);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }
}
