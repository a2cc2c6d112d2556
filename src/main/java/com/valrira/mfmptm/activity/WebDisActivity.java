/*
 * Shows a web page whose address comes from the launching Intent's "jump_url" extra, titled with
 * the optional "title" extra. Back presses, from the hardware key or the top bar's left button,
 * walk back through the page history before closing the screen.
 */
package com.valrira.mfmptm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

import butterknife.BindView;

/**
 * 网页页：打开 jump_url，标题取可选的 title
 */
public class WebDisActivity extends BaseActivity {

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
        String title = getIntent().getStringExtra("title");
        // A missing title is shown as an empty string rather than passing null.
        topbar.setTitle(title == null ? "" : title);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        webview.loadUrl(getIntent().getStringExtra("jump_url"));
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two back presses return to the first page and a
        // third closes the activity.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
