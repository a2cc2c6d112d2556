/*
 * Picks the phone screen's wording from the "type" extra: a bound number gets change-number text,
 * and anything else gets bind-phone text.
 */
package com.valrira.mfmptm.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

/**
 * 绑定或更换手机号：type 为 "1" 时已绑定（更换号码），"0" 时未绑定（绑定手机）
 */
public class PhoneSettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_bind_state)
    public TextView tvBindState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public void initViews() {
        String type = getIntent().getStringExtra("type");
        // Only the exact string "1" counts as bound; "0", any other value or a missing extra gives
        // the bind-phone wording.
        boolean bound = "1".equals(type);
        topbar.setTitle(bound ? "更换号码" : "绑定手机");
        tvBindState.setText(bound ? "当前已绑定手机号" : "当前未绑定手机号");
    }
}
