/*
 * Shows the signed-in user's profile page and routes its rows to other screens. initViews fills in
 * the nick, avatar and account from the PersonalBean cached under "USER_DATA" and from preference
 * keys. Each time onVisibilityChanged reports the page visible, loadPersonalData fetches the
 * profile, rewrites that cache and refreshes the same views, plus MainActivity's unread dot.
 * bindListeners attaches one click handler per row, most of them starting an activity with extras,
 * and builds the customer-service dialog on first use and re-shows it afterwards. onActivityResult
 * applies avatar or nick changes returned by another screen without waiting for a reload.
 */
package com.valrira.mfmptm.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.MyCouponNoDisActivity;
import com.valrira.mfmptm.activity.MyTaskActivity;
import com.valrira.mfmptm.activity.OrderActivity;
import com.valrira.mfmptm.activity.QuestionBankSActivity;
import com.valrira.mfmptm.activity.SettingActivity;
import com.valrira.mfmptm.activity.ShoppingCartActivity;
import com.valrira.mfmptm.activity.UserSettingActivity;
import com.valrira.mfmptm.activity.WalletActivity;
import com.valrira.mfmptm.activity.WebDisActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import com.valrira.mfmptm.base.BaseFragment;

import com.valrira.mfmptm.config.AppConstants;

import com.valrira.mfmptm.listener.LazyInitListener;

import com.valrira.mfmptm.utils.AppInstallChecker;

import com.valrira.mfmptm.config.PreferenceHelper;

import retrofit2.Call;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

public class MineFragment extends BaseFragment implements LazyInitListener {

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_user_nick)
    public TextView tvUserNick;
    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.rl_promotion_cashback)
    public RelativeLayout rlPromotionCashback;
    @BindView(R.id.tv_promotion_cashback_read)
    public TextView tvPromotionCashbackRead;
    @BindView(R.id.rl_my_coupon)
    public RelativeLayout rlMyCoupon;
    @BindView(R.id.rl_task)
    public RelativeLayout rlTaskCenter;
    @BindView(R.id.rl_my_course)
    public RelativeLayout rlMyCourse;
    @BindView(R.id.ll_wallet)
    public LinearLayout llWallet;
    @BindView(R.id.ll_my_order)
    public LinearLayout llMyOrder;
    @BindView(R.id.ll_shopping_cart)
    public LinearLayout llShoppingCart;
    @BindView(R.id.rl_question_bank)
    public RelativeLayout rlQuestionBank;
    @BindView(R.id.rl_custom_service)
    public RelativeLayout rlCustomService;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @BindView(R.id.iv_my_course)
    public ImageView ivMyCourse;
    @BindView(R.id.iv_question_bank)
    public ImageView ivQuestionBank;
    /**
     * Built on the first customer-service click and kept, so later clicks reuse the same dialog
     * and its listeners.
     */
    public AlertDialog customServiceDialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The status bar is styled when the view is first created; onHiddenChanged repeats this
        // because showing a hidden fragment does not create the view again.
        StatusBarUtils.setStatusBarColor(getActivity(), -1);
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }


    @Override
    public void initViews(View view) {
        // readObject may give null when nothing has been cached yet; then the nick and avatar keep
        // their layout defaults and only the account line is set.
        PersonalBean userInfo = (PersonalBean) PreferenceHelper.readObject(context, "USER_DATA");

        if (userInfo != null) {
            // A nick that is null or the literal text "null" counts as missing, and the fixed
            // prefix plus the uid is shown instead; for example, uid 1024 gives the prefix
            // followed by 1024.
            if (userInfo.getNick() != null && !userInfo.getNick().equals("null")) {
                tvUserNick.setText(userInfo.getNick());
            } else {
                tvUserNick.setText("超级学员" + userInfo.getUid());
            }
            imageLoader.loadImage(userInfo.getAvatar(), ivAvatar, -1);
        }
        // 推广返现看过一次后，未读标记不再显示
        if (PreferenceHelper.getBoolean(context, "MINE_CASHBACK_READ")) {
            tvPromotionCashbackRead.setVisibility(View.GONE);
        }
        String account = PreferenceHelper.getString(context, "account");
        // The account comes from its own preference key, and loadPersonalData later overwrites
        // this text with the server's phone field.
        tvAccount.setText("账号：" + account);
    }


    @Override
    public void bindListeners() {
        rlPromotionCashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the view handles this visit; the stored flag is what initViews checks
                // when the view is created again.
                tvPromotionCashbackRead.setVisibility(View.GONE);
                PreferenceHelper.putBoolean(context, "MINE_CASHBACK_READ", true);
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                // The page address and a type tag are passed to WebDisActivity as bundle extras.
                bundle.putString("jump_url", "https://activity.learning-app.example/shareRebates/#/");
                bundle.putString("jump_type", "shareRebates");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rlMyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCouponNoDisActivity.class);
                Bundle bundle = new Bundle();

                bundle.putInt("inWay", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rlTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyTaskActivity.class);
                startActivity(intent);

            }
        });
        // Switches tabs inside the host instead of starting an activity; the cast requires the
        // host to be MainActivity.
        rlMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).selectMyCourseTab();
            }
        });
        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                startActivity(intent);
            }
        });
        llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Some rows log a named analytics event before navigating; the cashback, coupon,
                // task, course, wallet and customer-service rows log none.
                MobclickAgent.onEvent(context, "personal_waitpay");
                Intent intent = new Intent(context, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rlQuestionBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_testbank");
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                intent.putExtra("subject", 2);
                startActivity(intent);
            }
        });
        llShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_shoppingcart");
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
        rlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id lookup and clipboard copy below run only while the dialog is being built,
                // so they happen on the first click alone; later clicks re-show the dialog with
                // the id text from that first build.
                if (customServiceDialog == null) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
                    TextView tvWx_id = (TextView) dialogView.findViewById(R.id.tv_wechat_id);
                    String wx_id;
                    // A stored "0" falls back to AppConstants.WECHAT_ID; any other stored value is
                    // shown and copied as is.
                    if (!PreferenceHelper.getString(context, "wx_id").equals("0")) {
                        wx_id = PreferenceHelper.getString(context, "wx_id");
                    } else {
                        wx_id = AppConstants.WECHAT_ID;
                    }
                    tvWx_id.setText("微信号 " + wx_id + " 已复制");
                    LinearLayout llJumpQq = (LinearLayout) dialogView.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWx = (LinearLayout) dialogView.findViewById(R.id.ll_jump_wechat);
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", wx_id);
                    // The copy is made while the dialog is built, before it is shown, so the text
                    // set just above is already true when the user sees it.
                    clipboardManager.setPrimaryClip(clipData);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // customServiceDialog is assigned as soon as show returns, within the
                            // same click handler on the UI thread, so a later tap on the close
                            // icon finds the field set.
                            customServiceDialog.dismiss();
                        }
                    });
                    llJumpWx.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 没装微信时只提示，免得按组件名启动时找不到页面
                            if (!AppInstallChecker.isWeChatInstalled(context)) {
                                Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent();
                            // Opens the WeChat launcher screen directly by component name.
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            // The main action plus the launcher category match a home-screen start
                            // of WeChat; FLAG_ACTIVITY_NEW_TASK opens it in its own task rather
                            // than on top of this app's task.
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            // Unlike the QQ row, this path leaves the dialog open.
                            startActivity(intent);
                        }
                    });
                    llJumpQq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Either the QQ package or the TIM package is enough for the app to
                            // try the chat link.
                            if (AppInstallChecker.isAppInstalled(context, "com.tencent.mobileqq")
                                    || AppInstallChecker.isAppInstalled(context, "com.tencent.tim")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            // Dismissal runs in both branches, so the dialog closes whether or not
                            // a chat could be opened.
                            customServiceDialog.dismiss();
                        }
                    });
                    // Because cancelling is turned off, the close icon and the QQ row are the only
                    // ways this code dismisses the dialog.
                    customServiceDialog = new MyDailogBuilder(context)
                            .setView(dialogView, true)
                            .setWidthScale(0.85f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    customServiceDialog.show();
                }
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_seeting");
                Intent intent = new Intent(context, SettingActivity.class);
                // The profile is read from the cache at click time, so it includes whatever
                // loadPersonalData last saved. Request codes 4100 and 5011 are never checked:
                // onActivityResult branches on resultCode alone.
                intent.putExtra("UserData", (PersonalBean) PreferenceHelper.readObject(context, "USER_DATA"));
                startActivityForResult(intent, 4100);
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_avatar");
                Intent intent = new Intent(context, UserSettingActivity.class);
                startActivityForResult(intent, 5011);
            }
        });
    }

    /**
     * Saves the server profile before updating the views, so the next initViews shows fresh
     * data.
     */
    private void loadPersonalData() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean data = response.getData();
                PreferenceHelper.saveObject(context, "USER_DATA", data);
                // Applies the same missing-nick rule as initViews.
                if (data.getNick() != null && !data.getNick().equals("null")) {
                    tvUserNick.setText(data.getNick());
                } else {
                    tvUserNick.setText("超级学员" + data.getUid());
                }
                tvAccount.setText("账号：" + data.getPhone());
                imageLoader.loadImage(data.getAvatar(), ivAvatar, -1);
                // Any nonzero unread count shows the dot and zero hides it, so the dot follows the
                // latest response; these casts need context to be MainActivity.
                if (data.getUnread() != 0) {
                    ((MainActivity) context).showUnreadDot();
                } else {
                    ((MainActivity) context).hideUnreadDot();
                }

            }

            // Failures are ignored: the views and the cached profile keep whatever they held
            // before.
            @Override
            public void onError(int errorno, String strerror) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // A new request is made every time the page becomes visible; becoming hidden does nothing.
        if (visible) loadPersonalData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or bundle, as when the returning screen sets no data, leaves the views
        // unchanged.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // 5020: avatar changed, 5021: nick changed, 5022: both changed
                if (resultCode == UserSettingActivity.RESULT_AVATAR) {
                    // Only the view is updated; the cached profile stays as it was until the next
                    // loadPersonalData rewrites it.
                    String avatar = bundle.getString("avatar");
                    imageLoader.loadImage(avatar, ivAvatar, -1);
                } else if (resultCode == UserSettingActivity.RESULT_NICK) {
                    tvUserNick.setText(bundle.getString("nick"));
                } else if (resultCode == UserSettingActivity.RESULT_BOTH) {
                    imageLoader.loadImage(bundle.getString("avatar"), ivAvatar, -1);
                    tvUserNick.setText(bundle.getString("nick"));
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), -1);
        }
    }

    @Override
    public void onPause() {
        // The page name given to onPageEnd matches the one given to onPageStart, which lets the
        // analytics pair them for this page; both calls run before super.
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }
}
