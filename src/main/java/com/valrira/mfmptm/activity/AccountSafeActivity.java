/*
 * Shows whether a phone number is bound to the account and routes to the phone-setting or password
 * screens. initViews reads the phoneNum extra, judges it with InputValidator, and records the
 * result in bindStatus as 1 or 0. The bind button passes that status on, so initViews must run
 * before the button is used.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.IconTextView;

import com.valrira.mfmptm.utils.InputValidator;

public class AccountSafeActivity extends BaseActivity {


    @BindView(R.id.tv_bind)
    public TextView tvBind;
    @BindView(R.id.tv_phonenum)
    public TextView tvPhonenum;
    @BindView(R.id.btn_bind)
    public Button btnBind;
    @BindView(R.id.layout_phone)
    public RelativeLayout layoutPhone;
    @BindView(R.id.icon_changepasw_set)
    public IconTextView iconChangepaswSet;
    @BindView(R.id.layout_changepasw)
    public RelativeLayout layoutChangepasw;
    public String phoneNum;//手机号
    public int bindStatus;//绑定状态，1已绑定，0未绑定。

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void bindListeners() {
        btnBind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
                Bundle bundle = new Bundle();
                // The status is sent as the string "1" or "0" under the key "type", not as an int
                // extra.
                bundle.putString("type", bindStatus + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        layoutChangepasw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountSafeActivity.this, PassWordSetting.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        // getExtras() must return a bundle, so the starting intent has to carry extras; a missing
        // phoneNum key reaches the validator as null.
        phoneNum = getIntent().getExtras().getString("phoneNum");
        if (InputValidator.getInstance().isMobileNumber(phoneNum)) {
            tvBind.setText("已绑定");
            // Masks the middle four digits, e.g. 13812345678 becomes 138****5678.
            String maskedPhoneNum = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhonenum.setText(maskedPhoneNum);
            btnBind.setText("更换号码");
            bindStatus = 1;
        } else {
            tvBind.setText("未绑定");
            btnBind.setText("绑定手机");
            bindStatus = 0;
        }

    }

    @Override
    public void afterInit() {

    }

}
