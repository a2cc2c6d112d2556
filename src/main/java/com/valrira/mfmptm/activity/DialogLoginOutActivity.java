/*
 * A login-out notice screen that sends the user to OneClickLoginActivity. The isOtherLogin extra
 * picks the message: true reports a login on another device, and false, also used when the extra
 * is absent, reports an expired login. Back presses are ignored, so the confirm button is the way
 * out.
 */
package com.valrira.mfmptm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.mfmptm.R;

public class DialogLoginOutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_out);
        TextView tvContent = findViewById(R.id.tv_content);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        boolean isOtherLogin = getIntent().getBooleanExtra("isOtherLogin", false);
        if (isOtherLogin) {
            tvContent.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        } else {
            tvContent.setText("登录已过期，请重新登录");
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DialogLoginOutActivity.this, OneClickLoginActivity.class);
                startActivity(intent);
                // Removes this notice so going back from the login screen does not return to it.
                finish();
            }
        });
    }

    /**
     * Left empty so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
    }
}
