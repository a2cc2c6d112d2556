package com.valrira.mfmptm.activity;

import android.view.View;
import android.webkit.WebView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

import butterknife.BindView;

/**
 * 用户协议：显示随应用附带的协议页
 */
public class UseAgreementActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.webview)
    public WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void initViews() {
        topbar.setTitle("用户协议");
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        webview.loadUrl("file:///android_asset/user_agreement.html");
    }
}
