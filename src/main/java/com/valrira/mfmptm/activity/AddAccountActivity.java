/*
 * Collects a cash-back account and real name and sends them through
 * apiService.bindCashBackAccount. On success it hands the account back to the caller with result
 * code 5023 and finishes. Two text watchers keep the confirm button enabled only while both fields
 * hold text. The service icon opens a reusable dialog offering WeChat or QQ, and the WeChat ID is
 * copied to the clipboard when that dialog is first built.
 */
package com.valrira.mfmptm.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.valrira.mfmptm.config.AppConstants;

import com.valrira.mfmptm.utils.AppInstallChecker;
import com.valrira.mfmptm.utils.ToastUtils;

import retrofit2.Call;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_custom_service)
    public ImageView ivCustomService;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_true_name)
    public EditText etTrueName;
    @BindView(R.id.tv_bind_sure)
    public TextView tvBindSure;
    /**
     * Built on the first service-icon click and reused afterwards; the close and jump handlers all
     * dismiss this same instance.
     */
    public AlertDialog dialog;//客服弹窗

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void bindListeners() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivCustomService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    final View dialog_demo_view =
                            LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = dialog_demo_view.findViewById(R.id.iv_close);
                    TextView tv_wechat_num = dialog_demo_view.findViewById(R.id.tv_wechat_id);
                    tv_wechat_num.setText("微信号：" + AppConstants.WECHAT_ID);
                    LinearLayout ll_jump_qq = dialog_demo_view.findViewById(R.id.ll_jump_qq);
                    LinearLayout ll_jump_wechat = dialog_demo_view.findViewById(R.id.ll_jump_wechat);
                    // This copy runs only on the first click, while the dialog is built; reshowing
                    // the dialog later does not copy the ID again.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建ClipData对象
                    ClipData clipData = ClipData.newPlainText("Label", AppConstants.WECHAT_ID);
                    //添加ClipData对象到剪切板中
                    cm.setPrimaryClip(clipData);
                    iv_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_jump_wechat.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The install check goes through the WeChat SDK; when installed, an
                            // explicit component starts WeChat's launcher screen only, not any
                            // chat.
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                            boolean isWxInstalled = wxApi.isWXAppInstalled();
                            if (isWxInstalled) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                                dialog.dismiss();
                            } else {
                                ToastUtils.show(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                            }
                        }
                    });

                    ll_jump_qq.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Either the QQ or the TIM package is accepted; the chat link is
                            // started only when one of them is present, otherwise a toast is
                            // shown.
                            if (AppInstallChecker.isAppInstalled(mContext, "com.tencent.mobileqq") || AppInstallChecker.isAppInstalled(mContext, "com.tencent.tim")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                                mContext.startActivity(intent);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Width scale 0.86f and setCancelable(false) are passed to the builder; in the
                    // code here, only the close icon and a successful jump dismiss it.
                    dialog = new MyDailogBuilder(mContext).setView(dialog_demo_view, true).setWidthScale(0.86f).setCancelable(false).create().show();
                } else {
                    dialog.show();
                }
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while both fields are non-empty.
                tvBindSure.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etTrueName.getText().toString()));
            }
        });

        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the account watcher: each checks its own new text plus the other field,
                // so editing either one re-evaluates the button.
                tvBindSure.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etAccount.getText().toString()));
            }
        });

        tvBindSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading indicator shown here is hidden in both the error and success
                // callbacks.
                showLoading( "绑定中...");
                // Field values are read here and read again in onSuccess, so the returned account
                // is whatever the field holds when the response arrives.
                apiService.bindCashBackAccount(etAccount.getText().toString(), etTrueName.getText().toString())
                        .enqueue(new HttpCallback<BaseResponse>() {
                            @Override
                            public void onError(int code, String message) {
                                hideLoading();
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse baseResponse) {
                                Toast.makeText(mContext, "绑定成功！", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();//创建Intent对象
                                Bundle bundle = new Bundle();
                                bundle.putString("aliAccount", etAccount.getText().toString());
                                intent.putExtras(bundle);//将Bundle添加到Intent当中
                                // The caller must check for result code 5023; the bound account
                                // comes back under the "aliAccount" key.
                                setResult(5023, intent);//保存数据，设置回传的响应码
                                finish();
                                hideLoading();
                            }
                        });
            }
        });
    }

    @Override
    public void initViews() {
        // Sets a white status bar for this screen.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void afterInit() {

    }
}
