/*
 * Runs the four-tab main screen and starts its background requests and dialogs. The base class
 * calls initViews, initData and initFragments. initFragments builds the FragmentSwitcher that
 * onActivityResult, onNewIntent and selectMyCourseTab later use. Launch extras decide whether the
 * coupon dialog or a once-a-day login tip appears. Three requests run without waiting: a version
 * check, a device report, and a contact value saved to preferences. Pressing enter on the coupon
 * dialog runs the exchange call. When it succeeds, the code stores days, posts a refresh event,
 * switches to My Course and replaces the coupon dialog with the success dialog.
 */
package com.valrira.mfmptm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.application.MyApplication;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.CheckVersionData;
import com.valrira.mfmptm.bean.ContactBean;
import com.valrira.mfmptm.bean.ExchangeAllCourseBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.fragment.MineFragment;
import com.valrira.mfmptm.fragment.MyCourseFragment;
import com.valrira.mfmptm.fragment.NewHostFragment;
import com.valrira.mfmptm.fragment.OrbitFragment;
import com.valrira.mfmptm.utils.dialog.DialogHelper;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;

import java.util.Calendar;

import com.valrira.mfmptm.utils.AppCache;
import com.valrira.mfmptm.utils.AppVersionUtils;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.helper.FragmentSwitcher;

import com.valrira.mfmptm.config.PreferenceHelper;

import com.valrira.mfmptm.bus.Event;
import com.valrira.mfmptm.bus.EventBus;

import com.valrira.mfmptm.bus.RefreshEvent;

import retrofit2.Call;

public class MainActivity extends BaseActivity {

    @BindView(R.id.ll_host)
    public LinearLayout llHost;
    @BindView(R.id.ll_my_course)
    public LinearLayout llMyCourse;
    @BindView(R.id.ll_orbit)
    public LinearLayout llOrbit;
    @BindView(R.id.ll_mine)
    public LinearLayout llMine;
    @BindView(R.id.view_read)
    public View viewRead;
    /**
     * Built in initFragments. onActivityResult and onNewIntent use it without a null check, so it
     * must exist before they run. selectMyCourseTab does check for null.
     */
    public FragmentSwitcher fragmentSwitcher;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press only shows the warning.
     */
    public long lastBackPressTime = 0;
    /**
     * Replaced by a new dialog on every call to showLoginTipDialog.
     */
    public AlertDialog tipsDialog;
    /**
     * Built on first use and then shown again on later calls.
     */
    public AlertDialog couponDialog;
    public AlertDialog successDialog;
    /**
     * Days value from the last successful exchange. It is read by showSuccessDialog, so it must be
     * set before that dialog is shown.
     */
    public String days;
    /**
     * Found when the success dialog is first built and reused on every later showing.
     */
    public TextView successTimeText;

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 没有未读消息：隐藏红点
     */
    public void hideUnreadDot() {
        viewRead.setVisibility(View.GONE);
    }

    /**
     * 有未读消息：显示红点
     */
    public void showUnreadDot() {
        viewRead.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Extras may be missing, so every read is guarded by the bundle null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as false, so the coupon dialog shows only for launches that set
            // newUser.
            Boolean newUser = bundle.getBoolean("newUser", false);
            if (newUser) {
                showCouponDialog();
            }
        }
        if (bundle != null && bundle.getString("from") != null) {
            String from = bundle.getString("from");
            if (from != null && from.equals("SplashActivity")) {
                // Only a loginCode of 0 leads to the tip. The -1 default covers a missing key.
                int loginCode = bundle.getInt("loginCode", -1);
                if (loginCode == 0) {
                    int days = bundle.getInt("days");
                    int credits = bundle.getInt("credits");
                    // A missing days reads as 0, so the tip needs days of at least 2. For example,
                    // days 3 and credits 20 show "3" and "20".
                    if (days > 1) {
                        // The login tip is shown at most once per day of the month
                        int lastShowTipsTime = PreferenceHelper.getInt(context, "LAST_TIPS_SHOW_TIME");
                        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        // Only the day of the month is stored. A tip last shown on the 5th of one
                        // month therefore also blocks the 5th of the next month.
                        if (today != lastShowTipsTime) {
                            showLoginTipDialog(days, credits);
                            PreferenceHelper.putInt(context, "LAST_TIPS_SHOW_TIME", today);
                        }
                    }

                }

            }
        }

        // Any mismatch in version code, lower or higher, brings up the update dialog. Errors are
        // ignored.
        apiService.getVersion(2, "android", 469).enqueue(new HttpCallback<BaseResponse<CheckVersionData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CheckVersionData>> call, BaseResponse<CheckVersionData> response) {
                CheckVersionData data = response.getData();
                if (data != null) {
                    CheckVersionData.AndroidBean android = data.getAndroid();
                    if (android != null) {
                        if (android.getVersionCode() != AppVersionUtils.getVersionCode(context)) {
                            new DialogHelper(context).showUpdateDialog(android.getChangeLog(), android.getVersionName(), android.getUrl());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        // Sends the model, device id, channel name (empty string by default), version name,
        // package name and current time. The result is not read.
        apiService.commitDeviceInfo("android", AppVersionUtils.getDeviceId(context), Build.MODEL, (String) AppCache.get(this, "CHANNEL_NAME", ""), AppVersionUtils.getVersionName(context), getPackageName(), "", DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss")).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        apiService.getContactInfo().enqueue(new HttpCallback<BaseResponse<ContactBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ContactBean>> call, BaseResponse<ContactBean> response) {
                ContactBean data = response.getData();
                if (data != null) {
                    String wx = data.getWx();
                    // Whatever getWx returns, null included, is written under wx_id.
                    PreferenceHelper.putString(context, "wx_id", wx);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });


    }

    @Override
    public void initFragments() {
        // Tabs and fragment classes below are given in the same order. Keep both lists aligned
        // when adding or moving a tab.
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.flContainer);
        fragmentSwitcher.setTabs(llHost, llMyCourse, llOrbit, llMine);
        fragmentSwitcher.setFragments(NewHostFragment.class, MyCourseFragment.class, OrbitFragment.class, MineFragment.class);
        // The host tab is the first one shown.
        fragmentSwitcher.selectTab(llHost);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5018 is forwarded, and only when My Course is the tab showing.
        Fragment currentFragment = fragmentSwitcher.getCurrentFragment();
        // In every case the result still goes to super afterwards.
        if (resultCode == ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED && currentFragment instanceof MyCourseFragment)
            currentFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app. A press at 10000 after one at 9000 differs by
        // 1000 and calls exitApp. A press at 12500 differs by 3500 and only shows the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any TabFragment value other than -1 opens My Course. The number is not used otherwise.
        int currentFragment = intent.getIntExtra("TabFragment", -1);
        if (currentFragment != -1) {
            Bundle bundle = new Bundle();
            int subject = intent.getIntExtra("subject", 0);
            boolean needSelect = intent.getBooleanExtra("needSelect", false);
            bundle.putInt("subject", subject);
            bundle.putBoolean("needSelect", needSelect);
            // Subject and needSelect reach My Course only through this bundle. Defaults are 0
            // and false.
            fragmentSwitcher.showFragment(MyCourseFragment.class, bundle, null, null);
            fragmentSwitcher.selectTab(llMyCourse);
        }
        // Intents delivered to the running activity can also bring up the coupon dialog.
        Boolean newUser = intent.getBooleanExtra("newUser", false);
        if (newUser) {
            showCouponDialog();
        }
    }

    /**
     * Does nothing while fragmentSwitcher is still null.
     */
    public void selectMyCourseTab() {
        if (fragmentSwitcher != null) {
            fragmentSwitcher.selectTab(llMyCourse);
        }
    }

    private void showCouponDialog() {
        // The view and listeners are built only once. Later calls show the same dialog instance
        // again.
        if (couponDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.coupon_dialog_layout, null, false);
            ImageView cancel = contentView.findViewById(R.id.iv_coupon_dialog_cancel);
            ImageView enter = contentView.findViewById(R.id.iv_coupon_dialog_enter);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open here. It closes only after an exchange that returns
                    // data.
                    exchangeAllCourses();
                }
            });

            // Not cancelable, so only the cancel button or a successful exchange closes it.
            couponDialog = new MyDailogBuilder(context)
                    .setView(contentView, true)
                    .setWidthScale(0.78f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            couponDialog.show();
        }
    }

    private void exchangeAllCourses() {
        apiService.exchangeAllCouese("310").enqueue(new HttpCallback<BaseResponse<ExchangeAllCourseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExchangeAllCourseBean>> call, BaseResponse<ExchangeAllCourseBean> response) {
                ExchangeAllCourseBean data = response.getData();
                // A response without data changes nothing, and the coupon dialog stays open.
                if (data != null) {
                    days = data.getDays();
                    Event<RefreshEvent> event = new Event<RefreshEvent>(new RefreshEvent(null, null, true));
                    EventBus.getInstance().post(event);
                    selectMyCourseTab();
                    showSuccessDialog();
                    // Dismissed only after the success dialog is already showing.
                    couponDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error the coupon dialog stays open, so enter can be pressed again.
                Toast.makeText(context, "兑换失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showSuccessDialog() {
        // Built once; the cancel listener and successTimeText come from this first build.
        if (successDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_dialog_success, null, false);
            ImageView cancle = contentView.findViewById(R.id.iv_coupon_dialog_success_cancel);
            successTimeText = contentView.findViewById(R.id.tv_coupon_dialog_success_time);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    successDialog.dismiss();
                }
            });
            successDialog = new MyDailogBuilder(context)
                    .setView(contentView, true)
                    .setWidthScale(1f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            successDialog.show();
        }
        // Set on every showing, so a later exchange shows its own days.
        successTimeText.setText(days + "天");
    }

    private void showLoginTipDialog(int days, int credits) {
        // Each call creates a new dialog and stores it in tipsDialog. The delayed dismiss reads
        // the field, so it closes whichever tip is current at that moment.
        tipsDialog = new AlertDialog
                .Builder(this, R.style.dialog_center)
                .create();
        Window window = tipsDialog.getWindow();
        // The content view is set after show, so the custom layout replaces the content that the
        // dialog installs when it is shown. The text views are then found through the window.
        tipsDialog.show();
        window.setContentView(R.layout.alertdialog_logintip);
        TextView tv_days = window.findViewById(R.id.tv_days);
        TextView tv_credits = window.findViewById(R.id.tv_cridits);
        tv_days.setText(days + "");
        tv_credits.setText(credits + "");
        // Close the tip automatically after 3.5 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped once the activity is finishing.
                if (!isFinishing())
                    tipsDialog.dismiss();
            }
        }, 3500);
    }
}
