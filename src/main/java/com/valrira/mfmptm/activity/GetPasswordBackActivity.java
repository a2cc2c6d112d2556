/*
 * Shows which account a password is being recovered for: the layout id goes to the base class, and
 * once the views are bound the title is set and the "account" extra is displayed.
 */
package com.valrira.mfmptm.activity;

import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

import butterknife.BindView;

/**
 * 找回密码：显示要找回的账号
 */
public class GetPasswordBackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_account)
    public TextView tvAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_password_back;
    }

    @Override
    public void initViews() {
        topbar.setTitle("找回密码");
        // If there is no "account" extra the value is null, and TextView shows null as empty text.
        tvAccount.setText(getIntent().getStringExtra("account"));
    }
}
