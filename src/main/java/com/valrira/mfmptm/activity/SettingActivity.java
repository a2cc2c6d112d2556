/*
 * Settings screen that saves the CARD_NET_SWITCH preference through a switch and opens three other
 * screens from its rows. initViews takes the user data from the intent, or else from the cached
 * USER_DATA object, and the account row later passes that user's phone to AccountSafeActivity.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.config.PreferenceHelper;
import com.valrira.mfmptm.view.TopBar;

/**
 * 设置：移动网络下能否播放（CARD_NET_SWITCH，首页、视频和下载页读它）、账号与安全、关于、意见反馈
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.sw_card_net)
    public SwitchCompat swCardNet;
    @BindView(R.id.rl_account_safe)
    public RelativeLayout rlAccountSafe;
    @BindView(R.id.rl_about)
    public RelativeLayout rlAbout;
    @BindView(R.id.rl_feedback)
    public RelativeLayout rlFeedback;

    /**
     * “我的”页传来的 UserData；别处打开时没有，就用缓存的 USER_DATA
     */
    public PersonalBean userData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        topbar.setTitle("设置");
        userData = (PersonalBean) getIntent().getSerializableExtra("UserData");
        if (userData == null) {
            // This can still be null if nothing is cached; the account row then passes a null
            // phoneNum.
            userData = (PersonalBean) PreferenceHelper.readObject(context, "USER_DATA");
        }
        // The change listener is attached only in bindListeners, so as long as that runs
        // afterwards, restoring the state here writes nothing back.
        swCardNet.setChecked(PreferenceHelper.getBoolean(context, "CARD_NET_SWITCH"));
    }

    @Override
    public void bindListeners() {
        swCardNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                PreferenceHelper.putBoolean(context, "CARD_NET_SWITCH", isChecked);
            }
        });
        rlAccountSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AccountSafeActivity.class)
                        .putExtra("phoneNum", userData == null ? null : userData.getPhone()));
            }
        });
        rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AboutCJKTActivity.class));
            }
        });
        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SubmitFeedActivity.class));
            }
        });
    }
}
