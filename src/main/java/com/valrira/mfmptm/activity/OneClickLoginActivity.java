/*
 * Entry screen for logging in by phone number. The login tap checks the number, then the agreement
 * checkbox, and only then opens LoginActivity with the number as the "account" extra. Two text
 * links open the user agreement and a local privacy-policy page. In debug mode a server switch and
 * an editable address field are also shown; both write the shared AppConstants.baseUrl, and the
 * switch also sets DebugConfig's test-server flag.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.config.AppConstants;
import com.valrira.mfmptm.utils.DebugConfig;
import com.valrira.mfmptm.utils.InputValidator;

import butterknife.BindView;

/**
 * 一键登录：输入手机号并同意协议后进入登录页
 */
public class OneClickLoginActivity extends BaseActivity {

    @BindView(R.id.et_url_change)
    public EditText etUrlChange;
    @BindView(R.id.tv_url_change)
    public TextView tvUrlChange;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    @BindView(R.id.tv_police_agreement)
    public TextView tvPolice;
    @BindView(R.id.cb_user_agreement)
    public CheckBox cbAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_click_login;
    }

    @Override
    public void initViews() {
        // Outside debug mode both server controls are hidden, so taps cannot reach their
        // listeners; in debug mode the label shows the server DebugConfig currently reports.
        if (DebugConfig.isDebugMode()) {
            tvUrlChange.setText(DebugConfig.isTestServer() ? "测试服" : "正式服");
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListeners() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                // When the validator returns false the tap just ends, and nothing more is done
                // here about the bad number.
                if (!InputValidator.getInstance().checkPhone(phone, context)) {
                    return;
                }
                // Checked after the number, so an invalid number is rejected first even when the
                // box is unticked.
                if (!cbAgreement.isChecked()) {
                    Toast.makeText(context, "请先阅读并同意用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("account", phone);
                startActivity(intent);
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UseAgreementActivity.class));
            }
        });
        tvPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a bundled asset page in the web screen, with the title given as an extra.
                Intent intent = new Intent(context, WebDisActivity.class);
                intent.putExtra("jump_url", "file:///android_asset/first-grade-mathematics.html");
                intent.putExtra("title", "隐私保护政策");
                startActivity(intent);
            }
        });
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the current server, so a tap flips it. With label 正式服, toTest is
                // true, the label becomes 测试服 and setTestServer(true) is called; a second tap
                // reverses both.
                boolean toTest = tvUrlChange.getText().toString().equals("正式服");
                tvUrlChange.setText(toTest ? "测试服" : "正式服");
                // Takes the typed address, or a fixed default when the field is empty, so a tap
                // with an empty field puts the default address back.
                AppConstants.baseUrl = TextUtils.isEmpty(etUrlChange.getText())
                        ? "https://api.service.example/" : etUrlChange.getText().toString();
                DebugConfig.setTestServer(toTest);
            }
        });
        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit copies the whole field into baseUrl at once without waiting for the
                // switch, so clearing the field leaves baseUrl empty until the switch is tapped.
                AppConstants.baseUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
