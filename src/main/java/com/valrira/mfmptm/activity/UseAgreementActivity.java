/*
 * Shows the bundled user agreement by reusing WebDisActivity with a fixed title and page.
 */
package com.valrira.mfmptm.activity;

import android.os.Bundle;

/**
 * 用户协议：用网页页显示随应用附带的协议页
 */
public class UseAgreementActivity extends WebDisActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate, replacing any title or jump_url the caller sent.
        getIntent().putExtra("title", "用户协议").putExtra("jump_url", "file:///android_asset/user_agreement.html");
        super.onCreate(savedInstanceState);
    }
}
