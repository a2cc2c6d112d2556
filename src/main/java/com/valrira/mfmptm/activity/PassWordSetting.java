/*
 * Password-change screen that only supplies its layout to the base class and sets the title; it
 * has no listeners or data loading of its own.
 */
package com.valrira.mfmptm.activity;


import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

/**
 * 修改密码
 */
public class PassWordSetting extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_setting;
    }

    @Override
    public void initViews() {
        topbar.setTitle("修改密码");
    }
}
