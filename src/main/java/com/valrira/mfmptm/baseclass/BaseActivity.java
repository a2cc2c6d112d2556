/*
 * Fixes a setup order for activities and provides shared helpers: a loading dialog, control of the
 * status bar text colour, and cleanup on destroy. context and mContext both point to the activity
 * itself. The API service is fetched before any hook runs, so subclasses can use it in initViews
 * and later hooks. onDestroy closes the dialog first and then releases the Butter Knife bindings.
 */
package com.valrira.mfmptm.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valrira.mfmptm.net.APIService;
import com.valrira.mfmptm.net.RetrofitClient;
import com.valrira.mfmptm.utils.ImageLoader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：依次设置 context、加载布局、绑定控件、initViews、bindListeners、initData、
 * initFragments、afterInit
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public Context mContext;
    public APIService apiService;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Unbinder unbinder;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        apiService = RetrofitClient.getAPIService();
        setContentView(getLayoutId());
        // Must come after setContentView, because binding looks up views in the layout that was
        // just set.
        unbinder = ButterKnife.bind(this);
        initViews();
        bindListeners();
        initData();
        initFragments();
        afterInit();
    }

    /**
     * The resource id passed to setContentView.
     */
    public abstract int getLayoutId();

    public void initViews() {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    public void initFragments() {
    }

    public void afterInit() {
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Not cancelable, so each showLoading needs a matching hideLoading.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        // Skips show while the activity is finishing, so no dialog is attached to a window that is
        // closing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 状态栏文字用深色或浅色
     */
    public void setStatusBarDarkFont(boolean dark) {
        // The light status bar flag exists from API 23, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // dark sets the flag for dark text and otherwise clears it, and all other UI flags are
            // kept; e.g. flags 0x0 with dark true give 0x2000.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed, so the dialog does not stay open past its
        // window.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
