/*
 * Package detail screen that sets its title and shows the "sid" extra after a fixed label.
 */
package com.valrira.mfmptm.activity;

import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

import butterknife.BindView;

/**
 * 套餐详情：显示打开的套餐编号（sid）
 */
public class PackageDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_sid)
    public TextView tvSid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void initViews() {
        topbar.setTitle("套餐详情");
        String sid = getIntent().getStringExtra("sid");
        // A missing sid shows just the label rather than the word null.
        tvSid.setText("套餐编号：" + (sid == null ? "" : sid));
    }
}
