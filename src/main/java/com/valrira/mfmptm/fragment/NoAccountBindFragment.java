/*
 * Lets a user who signed in through a third-party platform register a phone account and bind it to
 * that platform identity. The openid, access token and platform type come from the fragment
 * arguments. The user requests an SMS code, which starts a resend countdown run by
 * CountdownHandler, then submits phone, password, code and an optional invite code, gated by the
 * agreement toggle. A successful registration stores the returned token, then fetches the profile,
 * saves the user id, registers a push alias and opens MainActivity. Each request disables its
 * button and shows progress text, and an error callback puts the button back.
 */
package com.valrira.mfmptm.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.UseAgreementActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.bean.RegisterBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.net.RefreshTokenData;
import com.valrira.mfmptm.net.RetrofitClient;
import com.valrira.mfmptm.net.TokenStore;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import com.valrira.mfmptm.base.BaseFragment;

import java.lang.ref.WeakReference;

import com.valrira.mfmptm.utils.InputValidator;

import com.valrira.mfmptm.config.PreferenceHelper;

import retrofit2.Call;

/**
 * Screen fields are filled by NoAccountBindFragment_ViewBinding, so they are public and are nulled
 * again when that binding is unbound.
 */
public class NoAccountBindFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.et_set_password)
    public EditText etSetPassword;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;
    @BindView(R.id.icon_check)
    public View iconCheck;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;
    @BindView(R.id.tv_cjktagreement)
    public TextView tvCjktagreement;
    @BindView(R.id.tv_register_bind)
    public TextView tvRegisterBind;

    //记录用户是否同意协议,默认同意
    public boolean isAgree=true;

    //第三方登录返回的授权码
    public String accessToken;

    //第三方登录成功获取的openId
    public String openId;

    //第三方登录平台
    public String loginType;

    //60s倒计时
    public int countdown=61;
    /**
     * Held only so the handler can be built from it; the handler reads it once in its constructor
     * and keeps a strong reference while messages are queued, which onDestroyView removes.
     */
    public WeakReference<NoAccountBindFragment> handlerRef;
    /**
     * Rebuilt in initViews each time the view is created, so it always points at this fragment
     * instance.
     */
    public CountdownHandler countdownHandler;

    /**
     * Advances the resend countdown by one second per message with what == 1 and ignores any other
     * message.
     */
    public static class CountdownHandler extends Handler {
        public final NoAccountBindFragment fragment;
        public CountdownHandler(WeakReference<NoAccountBindFragment> handlerRef) {
            // The fragment is taken out of the reference once, here; later ticks use this field,
            // not the reference.
            this.fragment = handlerRef.get();
        }
        @Override
        public void handleMessage(Message msg) {
            if (fragment == null) {
                return;
            }
            if (msg.what == 1) {
                // Starting from 61, the first tick shows "(60)秒后重发", so the user sees 60 down to 1
                // before the reset below.
                fragment.countdown--;
                //设置倒计时
                fragment.tvSendCaptcha.setText("(" + fragment.countdown + ")秒后重发");
                if (fragment.countdown > 0) { // 循环发送
                    // Each tick schedules the next one, so exactly one message is pending while
                    // counting.
                    sendEmptyMessageDelayed(1, 1000);
                } else { // 倒计时结束，恢复当前样式
                    fragment.tvSendCaptcha.setText("发送验证码");
                    fragment.tvSendCaptcha.setClickable(true);
                    // Reset to 61 so the next countdown again starts by showing 60.
                    fragment.countdown = 61;
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_noaccount,null);
    }

    @Override
    public void onDestroyView() {
        // 页面销毁后倒计时不再更新已解绑的控件，下次发送从 60 秒数起
        countdownHandler.removeCallbacksAndMessages(null);
        countdown = 61;
        super.onDestroyView();
    }

    @Override
    public void initViews(View view) {
        handlerRef = new WeakReference<NoAccountBindFragment>(this);
        // Must run before any request can start the countdown, because requestSmsCode and
        // onDestroyView both use this handler.
        countdownHandler = new CountdownHandler(handlerRef);
        //给textview添加下划线
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void bindListeners() {
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colours follow the state being switched to, because isAgree is only flipped
                // after this branch: true greys the text out, false darkens it.
                if (isAgree){
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_not_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(context,R.color.font_999999));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context,R.color.font_999999));

                }else {
                    iconCheck.setBackgroundResource(R.drawable.shape_circle_selected);
                    tvAgree.setTextColor(ContextCompat.getColor(context,R.color.font_33));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context,R.color.font_33));
                }
                isAgree=!isAgree;
            }
        });
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is checked here. The label and click lock stay in place until the
                // SMS request fails or the countdown ends.
                if (InputValidator.getInstance().checkPhone(etPhone.getText().toString(),context)){
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    requestSmsCode();
                }
            }
        });
        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the agreement unticked, no field is validated and only the toast is shown.
                if (isAgree){
                    InputValidator validator=InputValidator.getInstance();
                    // The && chain stops at the first check that returns false, so the checks run
                    // in order: phone, then password, then captcha.
                    if (validator.checkPhone(etPhone.getText().toString(),context)&&
                            validator.checkPassword(etSetPassword.getText().toString(),context)&&
                            validator.checkCaptcha(etCaptcha.getText().toString(),context))
                    {
                        tvRegisterBind.setText("注册绑定中");
                        tvRegisterBind.setClickable(false);
                        // The loading indicator stays up through both register and
                        // loadPersonalInfo, and each of their error paths or the final success
                        // hides it.
                        showLoading("注册绑定中…");
                        register();

                    }
                }else {
                    Toast.makeText(context,"请先同意《初一数学小升初用户协议》",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        // With no arguments, openId, accessToken and loginType stay null.
        Bundle bundle=getArguments();
        if (bundle!=null){
            openId=bundle.getString("openid");
            accessToken=bundle.getString("access_token");
            loginType=bundle.getString("type");
        }
    }

    private void requestSmsCode()
    {
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {

                    @Override
                    public void onError(int code, String message) {
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Only code 0 counts as sent. Any other code restores the button and
                        // toasts the server's message.
                        if (response.getCode() != 0) {
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The first tick comes one second later, so "发送中…" stays visible until
                        // then. The button remains unclickable for the whole countdown.
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void register()
    {
        String channel = AnalyticsConfig.getChannel(getContext());
        // Maps the platform name to a numeric type: weibo_app gives "4", qq_app gives "3",
        // weixin_app gives "5", and any other value sends an empty string.
        String typeCode="";
        if (loginType.equals("weibo_app")){
            typeCode="4";
        }else if (loginType.equals("qq_app")){
            typeCode="3";
        }else if (loginType.equals("weixin_app")){
            typeCode="5";
        }
        // The invite code is sent as typed, so an empty field sends an empty string.
        apiService.postReg(etPhone.getText().toString(), etSetPassword.getText().toString(),etCaptcha.getText().toString()
                , "android",typeCode, etInviteCode.getText().toString(),accessToken,openId,loginType,channel, 469)
                .enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {

                    @Override
                    public void onError(int code, String message) {
                        tvRegisterBind.setText("注册并绑定");
                        tvRegisterBind.setClickable(true);
                        hideLoading();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                            // The new token is written into the refresh data already held by
                            // TokenStore, keeping its other values.
                            String token=response.getData().getToken();
                        RefreshTokenData refreshTokenData=TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                        // The profile is requested only after the token has been stored.
                        loadPersonalInfo();
                    }
                });
    }

    private void loadPersonalInfo()
    {
        apiService.getPersonal()
                .enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {

                    @Override
                    public void onError(int code, String message) {
                        // Puts back the idle label "注册并绑定", not the in-progress text set when the
                        // request began.
                        tvRegisterBind.setText("注册并绑定");
                        tvRegisterBind.setClickable(true);
                        hideLoading();
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                        PersonalBean personalBean =response.getData();
                        // The uid from the profile is saved under "USER_ID" before the push alias
                        // is registered with the same uid.
                        PreferenceHelper.putString(getContext(), "USER_ID", personalBean.getUid());
                        PushAgent.getInstance(getContext()).addAlias(personalBean.getUid(), "cjkt_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                String result = "addAlias是否成功" + isSuccess;
                            }
                        });
                        //跳转至MainActivity
                        tvRegisterBind.setText("注册并绑定");
                        // The button is restored and loading hidden before MainActivity starts.
                        // This fragment does not finish its activity.
                        tvRegisterBind.setClickable(true);
                        hideLoading();
                        Intent intent=new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                    }
                });
    }
}
