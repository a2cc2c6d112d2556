/*
 * Shows the about screen and gives each row an action. The privacy row opens WebDisActivity with a
 * bundled asset page when offline, or a remote page otherwise, and the analytics channel picks
 * which of two page variants to use. The phone row opens a bottom dialog whose call button goes to
 * AboutPermissions before callCustomerService dials. The email and QQ-group rows hand off to other
 * apps and copy the address or group number to the clipboard when no app is there. The dialog
 * field keeps the phone dialog between clicks, and permission results are forwarded back to
 * AboutPermissions.
 */
package com.valrira.mfmptm.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.valrira.mfmptm.view.PersonalItemView;
import com.umeng.analytics.AnalyticsConfig;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import app.permission.AboutPermissions;

import com.valrira.mfmptm.utils.AppInstallChecker;
import com.valrira.mfmptm.utils.AppVersionUtils;
import com.valrira.mfmptm.utils.NetworkUtils;
import com.valrira.mfmptm.utils.StringUtils;

/**
 * Screen listing version, agreements and contact channels; call permission checks go through the
 * hand-written app.permission.AboutPermissions, so the annotated methods must stay public.
 */
@RuntimePermissions
public class AboutCJKTActivity extends BaseActivity {

    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.piv_agreement)
    public PersonalItemView pivAgreement;
    @BindView(R.id.piv_phone)
    public PersonalItemView pivPhone;
    @BindView(R.id.piv_email)
    public PersonalItemView pivEmail;
    @BindView(R.id.piv_QQqun)
    public PersonalItemView pivQQqun;
    @BindView(R.id.tv_website)
    public TextView tvWebsite;
    @BindView(R.id.piv_useraggrement)
    public PersonalItemView pivUseraggrement;
    /**
     * The phone dialog, built on the first phone-row click and reshown on later ones; the cancel
     * button's handler dismisses this same instance.
     */
    public AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutcjkt;
    }

    @Override
    public void bindListeners() {
        pivUseraggrement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel chooses the page variant: one specific channel value gets the -xr
                // pages, and every other channel gets the plain ones.
                String channel = AnalyticsConfig.getChannel(mContext);
                Intent intent = new Intent();
                if (channel.equals("HuaWeiStore")) {
                    // A network type of -1 is treated as offline, so the page is loaded from the
                    // app's assets; any other value loads the remote copy.
                    if (NetworkUtils.getNetworkType(mContext) == -1) {
                        //若为华为商店渠道
                        intent.setClass(mContext, WebDisActivity.class);
                        // Both branches set the same jump_url and title keys. putExtra and
                        // putExtras(bundle) both write into the intent's extras, so WebDisActivity
                        // sees them the same way.
                        intent.putExtra("jump_url", "file:///android_asset/first-grade-mathematics-xr.html");
                        intent.putExtra("title", "隐私保护政策");
                    } else {
                        intent.setClass(mContext, WebDisActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("jump_url", "http://www.school-app.example/policy/first-grade-mathematics-xr.html");
                        bundle.putString("title", "隐私保护政策");
                        intent.putExtras(bundle);
                    }

                } else {
                    if (NetworkUtils.getNetworkType(mContext) == -1) {
                        //若为non华为商店渠道
                        intent.setClass(mContext, WebDisActivity.class);
                        intent.putExtra("jump_url", "file:///android_asset/first-grade-mathematics.html");
                        intent.putExtra("title", "隐私保护政策");
                    } else {
                        intent.setClass(mContext, WebDisActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("jump_url", "http://www.school-app.example/policy/first-grade-mathematics.html");
                        bundle.putString("title", "隐私保护政策");
                        intent.putExtras(bundle);
                    }
                }

                startActivity(intent);
            }
        });
        pivAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        pivPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated on every click, but it is only used when the dialog is
                // first built; later clicks reshow the dialog holding the first view.
                final View dialog_demo_view =
                        LayoutInflater.from(mContext).inflate(R.layout.dialog_about_phone, null, false);
                if (dialog == null) {
                    TextView tv_call = (TextView) dialog_demo_view.findViewById(R.id.tv_call);
                    TextView tv_cancel = (TextView) dialog_demo_view.findViewById(R.id.tv_cancel);
                    tv_call.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Does not dial directly: the request goes to AboutPermissions, and
                            // onRequestPermissionsResult below passes the outcome back to it.
                            AboutPermissions.requestCallPhone(AboutCJKTActivity.this);
                        }
                    });
                    tv_cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Full width (scale 1f) and bottom gravity; the value returned by the builder
                    // chain is kept in dialog so later clicks only call show().
                    dialog = new MyDailogBuilder(mContext).setView(dialog_demo_view, true).setWidthScale(1f).setGravity(Gravity.BOTTOM).create().show();
                } else {
                    dialog.show();
                }
            }
        });

        pivEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });

        pivQQqun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQqGroup();
            }
        });

    }

    @Override
    public void initViews() {
        // App name and version name are joined with no separator, e.g. name "App" and version
        // "1.2.0" give "App1.2.0".
        tvVersion.setText(getString(R.string.app_name) + AppVersionUtils.getVersionName(mContext));
        tvWebsite.setText(StringUtils.highlightKeyword(tvWebsite.getText().toString(), "www.school-app.example", getResources().getColor(R.color.theme_blue), 1.0f));
    }

    @Override
    public void afterInit() {

    }

    /**
     * 拨打电话
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void callCustomerService() {
        // ACTION_CALL places the call at once instead of opening the dialer, which is why the
        // method is marked as needing CALL_PHONE; the number comes from the cjkt_phone resource.
        String telephone = mContext.getResources().getString(R.string.cjkt_phone);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone));
        startActivity(intent);
    }

    /**
     * 加入QQ群
     */
    public void joinQqGroup() {
        //判断当前设备是否装有QQ或TIM
        if (!(AppInstallChecker.isAppInstalled(mContext, "com.tencent.mobileqq")) && (!AppInstallChecker.isAppInstalled(mContext, "com.tencent.tim"))) {
            // Reached only when neither the QQ nor the TIM package is installed, so the group
            // number is copied instead of opening a group link.
            String qqGroup = mContext.getResources().getString(R.string.cjkt_qq_qun);
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", qqGroup);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            Toast.makeText(mContext, "QQ应用未安装，QQ群号已复制到剪贴板", Toast.LENGTH_SHORT).show();
            // Returning here keeps the group link below from being started with no app to handle
            // it.
            return;
        }

        //设备安装有QQ或TIM,直接跳到QQ群聊
        Intent intent = new Intent();
        // The cjkt_qq_qun_key resource is appended to the end of a fixed, percent-encoded URI, so
        // it becomes the last part of that encoded value.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + mContext.getResources().getString(R.string.cjkt_qq_qun_key)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Runs when CALL_PHONE is refused; it only shows a toast and nothing is dialed.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void onCallPermissionDenied() {
        Toast.makeText(mContext, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
    }

    /**
     * 发送邮件,若未安装邮箱应用将邮箱地址复制到剪切板
     */
    public void sendEmail() {
        String email = getResources().getString(R.string.cjkt_email);
        Intent data = new Intent(Intent.ACTION_SEND);
        data.setType("plain/text");

        // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped.
        String[] tos = {email};
        data.putExtra(Intent.EXTRA_EMAIL, tos);
        data.putExtra(Intent.EXTRA_SUBJECT, "你的问题的主题");
        data.putExtra(Intent.EXTRA_TEXT, "输入你的问题详细描述");
        try {
            // setFlags replaces any flags already on the intent rather than adding to them.
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(data);
        } catch (ActivityNotFoundException e) {
            // Reached when no app accepts this ACTION_SEND intent; the address is copied so the
            // user can still reach it.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", email);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(mContext, "邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the request code and grant results go to AboutPermissions; the
        // permissions array itself is not passed on.
        AboutPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void onCallPermissionRationale(final PermissionRequest callback) {
        // Proceeds at once without showing any explanation, so the system prompt appears again
        // directly.
        callback.proceed();
    }
}
