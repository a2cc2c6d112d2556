/*
 * Runs the login screen, which signs in either with account and password or with a phone number
 * and an SMS code; a toggle swaps the two layouts. On start it fills in the account from the
 * launching intent or from saved preferences. It also fetches a CSRF value into the shared
 * TokenStore. Either login posts through apiService, and on success it saves the account and user
 * id, registers a push alias, writes the returned token into TokenStore, opens MainActivity and
 * finishes. Requesting a code locks the send button; once the server accepts, CountdownHandler
 * ticks once a second until the button unlocks.
 */
package com.valrira.mfmptm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.CsrfTokenBean;
import com.valrira.mfmptm.bean.LoginResponseBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.net.RefreshTokenData;
import com.valrira.mfmptm.net.TokenStore;
import com.valrira.mfmptm.view.IconTextView;
import com.valrira.mfmptm.view.VerificationBoxView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import com.valrira.mfmptm.config.AppConstants;

import java.lang.ref.WeakReference;

import com.valrira.mfmptm.utils.DebugConfig;
import com.valrira.mfmptm.utils.TouchUtil;

import com.valrira.mfmptm.config.PreferenceHelper;

import retrofit2.Call;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

/**
 * Receives the verification box's complete and incomplete events, which fill smsCode and enable or
 * disable the SMS login button.
 */
public class LoginActivity extends BaseActivity implements VerificationBoxView.InputEndListener {

    @BindView(R.id.itv_back)
    public IconTextView itvBack;
    @BindView(R.id.tv_login_type)
    public TextView     tvLoginType;
    @BindView(R.id.et_url_change)
    public EditText     etUrlChange;
    @BindView(R.id.tv_url_change)
    public TextView     tvUrlChange;
    @BindView(R.id.tv_phone_number_first)
    public TextView     tvPhoneNumberFirst;
    @BindView(R.id.et_password)
    public EditText     etPassword;
    @BindView(R.id.iv_pw_watch)
    public ImageView    ivPwWatch;
    @BindView(R.id.tv_login)
    public TextView     tvLogin;
    @BindView(R.id.tv_forget_password)
    public TextView     tvForgetPassword;
    @BindView(R.id.ll_password_login)
    public LinearLayout llPasswordLogin;
    @BindView(R.id.ll_verify_login)
    public LinearLayout llVerifyLogin;
    @BindView(R.id.tv_phone_number_second)
    public TextView     tvPhoneNumberSecond;
    @BindView(R.id.vb_verification)
    public VerificationBoxView vbVerification;
    @BindView(R.id.tv_verify_login)
    public TextView            tvVerifyLogin;
    @BindView(R.id.btn_sendsms)
    public TextView            btnSendsms;
    @BindView(R.id.layout_login)
    public LinearLayout layoutLogin;
    public boolean passwordIsVisiable = false;//是否明文显示密码
    public String smsCode = "";//短信验证码

    /**
     * Starts at 61 so that the first tick, one second after a successful send, shows 60. The
     * handler sets it back to 61 when it reaches 0.
     */
    public int countdown = 61;//验证码发送后的倒计时

    public WeakReference<LoginActivity> activityRef;
    /**
     * Created in initViews. requestSmsCode and onDestroy both use it, so they depend on initViews
     * having run first.
     */
    public CountdownHandler handler;

    /**
     * 倒计时handler,60秒倒计时
     */
    public static class CountdownHandler extends Handler {
        /**
         * The weak reference is dereferenced once in the constructor and kept as a strong field,
         * so this handler holds the activity strongly while delayed messages are queued; the
         * activity's onDestroy removes the pending messages.
         */
        public final LoginActivity activity;

        /**
         * The reference is read once here, so activity is null only if the referent was already
         * cleared when the handler was built.
         */
        public CountdownHandler(WeakReference<LoginActivity> weakReference) {
            activity = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity == null) {
                return;
            }
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    // Each tick lowers the count and shows it in grey text on the disabled send
                    // button.
                    activity.countdown--;
                    activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                    activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
                    // From 61 the ticks show 60 down to 1, then 0, which is at once replaced by
                    // 重新获取. That is 61 messages, about 61 seconds after the send succeeded.
                    if (activity.countdown > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        activity.btnSendsms.setText("重新获取");
                        activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        // Making the button clickable again is what lets requestSmsCode pass its
                        // guard for the next request.
                        activity.btnSendsms.setClickable(true);
                        // Reset so the next successful send counts down from 60 again.
                        activity.countdown = 61;
                    }
                    break;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, 0xffffffff);

        // The handler must exist before requestSmsCode can succeed, because that callback posts to
        // it. bindListeners may trigger requestSmsCode.
        activityRef = new WeakReference<LoginActivity>(this);
        handler = new CountdownHandler(activityRef);
        vbVerification.setInputEndListener(this);

        setStatusBarDarkFont(true);

        // setFilters replaces any filters from the layout, so spaces are the only thing filtered.
        etPassword.setFilters(new InputFilter[]{spaceFilter});
        // Debug builds show the server label with the current server, and a tap on the label
        // switches it; other builds hide both the label and the URL field.
        if (DebugConfig.isDebugMode()) {
            if (DebugConfig.isTestServer()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        //获取其他页面传来的数据
        Intent intent     = getIntent();
        String account    = "";
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        // An account passed in the intent wins. Otherwise the saved account is shown unless it
        // equals "0".
        if(TextUtils.isEmpty(account)) {
            account = PreferenceHelper.getString(this.context, "account");
            if(!account.equals("0")) {
                tvPhoneNumberFirst.setText(account);
                tvPhoneNumberSecond.setText(account);
                // With the account already filled in, focus goes straight to the password.
                etPassword.requestFocus();
            }
        } else {
            tvPhoneNumberFirst.setText(account);
            tvPhoneNumberSecond.setText(account);
            etPassword.requestFocus();
        }

        // Requested each time the screen is set up. A failure is ignored and leaves TokenStore as
        // it was.
        fetchCsrfToken();
    }

    @Override
    public void bindListeners() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to SMS mode immediately requests a code for the number shown in
                // tvPhoneNumberSecond, unless a request or the countdown is already running.
                if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                    tvLoginType.setText("密码登录");
                    llPasswordLogin.setVisibility(View.GONE);
                    llVerifyLogin.setVisibility(View.VISIBLE);
                    requestSmsCode();
                } else {
                    tvLoginType.setText("验证码登录");
                    llPasswordLogin.setVisibility(View.VISIBLE);
                    llVerifyLogin.setVisibility(View.GONE);
                }

            }
        });
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the server in use, so a tap flips it. The URL field's text
                // becomes baseUrl if it is not empty, else the fixed default is used. The
                // test-server flag then follows the new label. Both branches fall back to the same
                // default address.
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        AppConstants.baseUrl = etUrlChange.getText().toString();
                    } else {
                        AppConstants.baseUrl = "https://api.service.example/";
                    }
                    DebugConfig.setTestServer(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        AppConstants.baseUrl = etUrlChange.getText().toString();
                    } else {
                        AppConstants.baseUrl = "https://api.service.example/";
                    }
                    DebugConfig.setTestServer(true);
                }
            }
        });
        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit writes the field's whole current text to baseUrl at once, including
                // when the field is emptied.
                AppConstants.baseUrl = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this.context, GetPasswordBackActivity.class);
                Bundle bundle = new Bundle();
                // Hands the password-mode account to the recovery screen under the same "account"
                // key that initData reads.
                bundle.putString("account", tvPhoneNumberFirst.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPassword();
            }
        });
        ivPwWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // passwordIsVisiable still holds the old state here; it is flipped only after the
                // icon and transformation are swapped.
                if (passwordIsVisiable) {
                    //点击将可见密码变为隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwWatch.setImageResource(R.drawable.login_icon_closeeye);
                } else {
                    //当变成明文显示时，设为EditText的内容是可见密码。
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwWatch.setImageResource(R.drawable.login_icon_openeye);
                }
                // Puts the cursor back at the end after the transformation method changes.
                etPassword.setSelection(etPassword.length());
                passwordIsVisiable = !passwordIsVisiable;
            }
        });
        tvVerifyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithSmsCode();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
    }

    /**
     * 密码输入框过滤空格
     */
    public InputFilter spaceFilter = new InputFilter() {
        // The arguments are source, start, end, dest, dstart, dend. Returning a text replaces the
        // input and returning null accepts it. The inserted text is kept without its spaces, so a
        // pasted text loses them too.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // Only the inserted range is checked. Pasting "12 34" returns "1234", while typing "a"
            // returns null, so "a" goes in unchanged.
            String text = source.subSequence(start, end).toString();
            if(text.contains(" ")) {
                return text.replace(" ", "");
            }
            return null;
        }

    };

    private void loginWithPassword() {
        showLoading("登录中...");
        // Sends fixed platform and login-type strings with the account and password; the last
        // three arguments are null.
        Call<BaseResponse<LoginResponseBean>> call = apiService
                .postUserNameLogin("android", "username", tvPhoneNumberFirst.getText().toString(), etPassword.getText().toString(), null, null, null);

        call.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoading();// 关闭等待dialog
                TouchUtil.hideSoftKeyboard(etPassword, context);
                // 用户的手机号或者邮箱存入本地中
                PreferenceHelper.putString(context, "account", tvPhoneNumberFirst.getText().toString());
                LoginResponseBean data        = response.getData();
                int               integral    = data.getCridits();
                // Positive credits are added to the toast, for example 5 gives 登录成功,+5积分. Zero or
                // less gives the plain message.
                if (integral > 0) {
                    Toast.makeText(context, "登录成功," + "+" + integral + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                }
                String token = data.getToken();
                String user_id = data.getUser_id();
                PushAgent.getInstance(context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        String result = "addAlias是否成功" + isSuccess;
                    }
                });// 友盟用户alias推送传入id

                PreferenceHelper.putString(context, "USER_ID", user_id);

                // 向TokenStore传入新的Token
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                Intent intent = new Intent(LoginActivity.this.context, MainActivity.class);
                // newUser is true only when the server reports exactly one login in total.
                intent.putExtra("newUser", data.getTotal_login_times() == 1);
                startActivity(intent);

                // finish removes the login screen, so Back from MainActivity does not return to
                // it.
                finish();
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    private void loginWithSmsCode() {
        showLoading("登录中...");
        // Sends the number shown in SMS mode, the last complete code from onInputComplete, and the
        // install channel.
        Call<BaseResponse<LoginResponseBean>> call = apiService.postReg(tvPhoneNumberSecond.getText()
                .toString(), smsCode, "!", AnalyticsConfig.getChannel(this), 469);

        call.enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoading();
                // This path branches on the response code. Only 0 logs in; any other code shows
                // the server's message and leaves the screen open for another try.
                switch (response.getCode()) {
                    case 0:
                        // 关闭软键盘
                        TouchUtil.hideSoftKeyboard(vbVerification.getEditText(), context);
                        // 用户的手机号或者邮箱存入本地中
                        PreferenceHelper.putString(context, "account", tvPhoneNumberSecond.getText().toString());

                        LoginResponseBean data = response.getData();
                        int cridits = data.getCridits();

                        if (cridits > 0) {
                            Toast.makeText(context, "登录成功" + (",+" + cridits + "积分"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                        }
                        // 获取登录成功的令牌token
                        String token = data.getToken();
                        String user_id = data
                                .getUser_id();
                        // 友盟用户alias推送传入id
                        PushAgent.getInstance(context).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {

                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                String result = "addAlias是否成功" + isSuccess;
                            }
                        });
                        // 将登录人的id存入本地
                        PreferenceHelper.putString(context, "USER_ID", user_id);

                        // 向TokenStore传入新的Token
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                        Intent intent = new Intent(LoginActivity.this.context, MainActivity.class);
                        intent.putExtra("newUser", data.getTotal_login_times() == 1);

                        startActivity(intent);

                        finish();
                        break;

                    default:
                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                // A failed call shows a fixed failure toast rather than errorMsg.
                Toast.makeText(context, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 主动请求csrf
     */
    private void fetchCsrfToken() {
        Call<BaseResponse<CsrfTokenBean>> call = apiService.getCsrfToken();
        call.enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                //请求成功后，更新csrf，传入TokenStore
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                // The CSRF value is read from the response itself, not from its data part.
                refreshTokenData.setCsrf_code_value(response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onInputComplete(String content) {
        // Keeps the code for loginWithSmsCode. It is not cleared on later incomplete input, but
        // the login button is disabled then.
        smsCode = content;
        tvVerifyLogin.setEnabled(true);
    }

    @Override
    public void onInputIncomplete(String content) {
        tvVerifyLogin.setEnabled(false);
    }

    private void requestSmsCode() {
        // The button stays unclickable from the request until the countdown ends or the request
        // fails, so no second request or countdown chain starts meanwhile.
        if (!btnSendsms.isClickable()) {
            return;
        }
        btnSendsms.setClickable(false);
        // The number comes from tvPhoneNumberSecond, the view that initData filled in.
        Call<BaseResponse> call = apiService.postSMSCode(tvPhoneNumberSecond.getText().toString());
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                switch (response.getCode()) {
                    case 0:
                        // The first tick comes one second later and takes countdown from 61 to 60.
                        handler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        // A rejected request restores the button so the user can retry; no
                        // countdown was started.
                        btnSendsms.setText("重新获取");
                        btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        btnSendsms.setClickable(true);
                        Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onError(int errorCode,String errorMsg) {
                // A failed call unlocks the button the same way and shows the error text.
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Page start and end are paired in onResume and onPause under the same page name.
        MobclickAgent.onPageStart("LoginScreen"); // 统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 页面关闭后倒计时不再更新已销毁的控件
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
