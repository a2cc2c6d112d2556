/*
 * Builds the app's home screen: an ad image, a horizontal row of free courses, a list of hot
 * courses, and dialogs for claiming zero-price courses and for contacting customer service.
 * initViews creates the adapters over the empty list fields. bindListeners wires clicks that index
 * those same fields. initData starts four independent requests, and their callbacks replace the
 * fields and refresh the adapters in whatever order the replies arrive. The zero-price dialog is
 * built once; showZeroPriceDialog, submitOrder and payOrderQuickly share its views, its adapter
 * and boughtCount to mark a course as claimed after both requests succeed.
 */
package com.valrira.mfmptm.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.ExerciseOnceDayActivity;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.WebDisActivity;
import com.valrira.mfmptm.activity.SettingActivity;
import com.valrira.mfmptm.activity.VideoDetailActivity;
import com.valrira.mfmptm.activity.VideoFullActivity;
import com.valrira.mfmptm.adapter.RecycleHotCourseAdapter;
import com.valrira.mfmptm.adapter.RecycleTasteCourseAdapter;
import com.valrira.mfmptm.adapter.RvZeroPriceCourseAdapter;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.HostDataBean;
import com.valrira.mfmptm.bean.LastVideoSeeData;
import com.valrira.mfmptm.bean.OrderInfoBean;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.bean.SubmitOrderBean;
import com.valrira.mfmptm.bean.ZeroPriceCourseBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.dialog.DialogHelper;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.valrira.mfmptm.view.MyListView;

import com.valrira.mfmptm.base.BaseFragment;

import com.valrira.mfmptm.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import com.valrira.mfmptm.listener.OnItemClickListener;

import com.valrira.mfmptm.listener.LazyInitListener;

import com.valrira.mfmptm.utils.AppInstallChecker;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.NetworkUtils;
import com.valrira.mfmptm.utils.SpaceItemDecoration;

import com.valrira.mfmptm.config.PreferenceHelper;

import retrofit2.Call;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

/**
 * Serves as its own pull-to-refresh listener; loadHostData ends the refresh animation in both its
 * success and error callbacks, so every pull started here is completed.
 */
public class HostFragment extends BaseFragment implements LazyInitListener, CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    ScrollView canContentView;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.riv_package_web)
    ImageView rivPackageWeb;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.iv_get_zero_price_course)
    ImageView ivShowFreeCourseDialog;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.mlv_hot_course)
    MyListView mlvHotCourse;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    /**
     * Built lazily by showZeroPriceDialog and reused afterwards, so its adapter keeps the list
     * that zeroPriceCourses held when the dialog was first built.
     */
    private AlertDialog zeroPriceDialog;
    /**
     * Built on the first tap of the customer-service text; later taps only show it again, so the
     * clipboard copy inside the build step happens once per fragment instance.
     */
    private AlertDialog serviceDialog;
    private RecycleTasteCourseAdapter tasteCourseAdapter;
    private RecycleHotCourseAdapter hotCourseAdapter;
    /**
     * Holds the link of the first ad from loadHostData and is sent as "jump_url" when the ad image
     * is tapped; until an ad arrives, the initial value is sent.
     */
    private String packageUrl = "";
    private RvZeroPriceCourseAdapter zeroPriceCourseAdapter;

    /**
     * These lists start empty so the adapters can be created in initViews before any data arrives.
     * The load callbacks later replace the references.
     */
    private List<HostDataBean.FreesBean> freeCourses = new ArrayList<>();
    private List<HostDataBean.HotsBean> hotCourses = new ArrayList<>();
    private List<ZeroPriceCourseBean.DataEntity> zeroPriceCourses = new ArrayList<>();
    private List<OrderInfoBean.OrderCommonBean> orderCommons = new ArrayList<>();
    /**
     * These three views live inside the zero-price dialog and are assigned only when it is built;
     * payOrderQuickly can use them because a claim can only start from that dialog.
     */
    private RecyclerView freeCourseRecycler;
    private TextView freeCourseNumText;
    private TextView myZeroPriceCourseText;
    /**
     * Read from preferences at the start of each loadFreeChapters; while it is false, the dialog
     * pops up once by itself and the flag is stored as true.
     */
    private boolean isNotFirstRun;
    /**
     * Count of zero-price courses with have_buy == 1; the claimable number shown is the list size
     * minus this, e.g. 5 courses with 2 bought shows 3.
     */
    private int boughtCount;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The white status bar is set here and again in onHiddenChanged each time the fragment is
        // shown.
        StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    //obtain views from layout
    @Override
    public void initViews(View view) {
        crlRefresh.setOnRefreshListener(this);
        // The adapter wraps the initial empty list; later loads pass new lists through refreshData
        // instead of creating a new adapter.
        tasteCourseAdapter = new RecycleTasteCourseAdapter(context, freeCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Adds 10 dp of white spacing between the horizontal course cards.
        rvTasteCourse.addItemDecoration(new SpaceItemDecoration(context, 0, DensityUtil.dp2px(context, 10), Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);
        hotCourseAdapter = new RecycleHotCourseAdapter(context, hotCourses);
        mlvHotCourse.setAdapter(hotCourseAdapter);
    }

    //set the datas to views and init lisiners
    @Override
    public void bindListeners() {
        ivShowFreeCourseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check is needed because loadFreeChapters stores the server list
                // directly, and the toast says no zero-price courses are left to claim.
                if (zeroPriceCourses != null && zeroPriceCourses.size() != 0) {
                    showZeroPriceDialog();
                } else {
                    Toast.makeText(context, "您已无0元课程可以领取", Toast.LENGTH_SHORT).show();
                }

            }
        });
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap inflates the dialog, copies the ID to the clipboard and wires the
                // buttons; later taps just show the stored dialog.
                if (serviceDialog == null) {
                    View dialogRoot = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = (ImageView) dialogRoot.findViewById(R.id.iv_close);
                    TextView tvWeChatId = (TextView) dialogRoot.findViewById(R.id.tv_wechat_id);
                    String wxId = "";
                    // A stored "wx_id" is used unless it equals "0", in which case
                    // AppConstants.WECHAT_ID is used instead.
                    if (!PreferenceHelper.getString(context, "wx_id").equals("0")) {
                        wxId = PreferenceHelper.getString(context, "wx_id");
                    } else {
                        wxId = AppConstants.WECHAT_ID;
                    }
                    tvWeChatId.setText("微信号 " + wxId + " 已复制");
                    LinearLayout qqLayout = (LinearLayout) dialogRoot.findViewById(R.id.ll_jump_qq);
                    LinearLayout wechatLayout = (LinearLayout) dialogRoot.findViewById(R.id.ll_jump_wechat);
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", wxId));

                    //close this dialog
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            serviceDialog.dismiss();
                        }
                    });

                    //jump to wechat
                    wechatLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the messaging app at its launcher activity through an explicit
                            // component; FLAG_ACTIVITY_NEW_TASK starts it in its own task, and the
                            // dialog is closed afterwards.
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                            serviceDialog.dismiss();
                        }
                    });

                    //jump to qq chat
                    qqLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Either of the two package names counts as installed; otherwise a
                            // toast asks the user to install the app. The dialog is dismissed in
                            // both cases.
                            if (AppInstallChecker.isAppInstalled(context, "com.tencent.mobileqq") || AppInstallChecker.isAppInstalled(context,
                                    "com.tencent.tim")) {

                                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));

                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // The builder is set to 0.86 of the width and made non-cancelable, so only the
                    // close icon or one of the two jump rows dismisses it.
                    serviceDialog = new MyDailogBuilder(context).setView(dialogRoot, true).setWidthScale(0.86f).setCancelable(false).create().show();
                } else {
                    serviceDialog.show();
                }

            }
        });
        rivPackageWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-app web page for the ad, passing packageUrl under "jump_url".
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", packageUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ivPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });

        rvTasteCourse.addOnItemTouchListener(new OnItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // The adapter position indexes freeCourses, which is the same list last passed to
                // tasteCourseAdapter.refreshData, so rows and data stay aligned.
                int position = viewHolder.getAdapterPosition();
                Intent intent = new Intent(context, VideoFullActivity.class);
                Bundle bundle = new Bundle();

                String pl_id = freeCourses.get(position).getPl_id();
                String shareId = freeCourses.get(position).getId();
                String picUrl = freeCourses.get(position).getImg();
                String title = freeCourses.get(position).getTitle();
                bundle.putString("pl_id", pl_id);
                bundle.putString("shareId", shareId);
                bundle.putString("title", title);
                bundle.putString("picUrl", picUrl);
                intent.putExtras(bundle);

                // Going by the messages, -1 is treated as no connection (toast only) and 1 as wifi
                // (play at once). Any other type plays only when "CARD_NET_SWITCH" is on; e.g.
                // type 0 with the switch off shows the settings prompt, and the video does not
                // start.
                int netType = NetworkUtils.getNetworkType(context);
                boolean isNotifyUseMobileNet = PreferenceHelper.getBoolean(context, "CARD_NET_SWITCH");
                if (netType != -1) {
                    if (netType != 1) {
                        if (isNotifyUseMobileNet) {
                            startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            // The positive button opens SettingActivity, where the mobile-data
                            // switch is stored; the video is not started from this dialog, so the
                            // user must tap the course again.
                            new MyDailogBuilder(context).setTitle("提示").setContent
                                    ("当前无wifi，是否允许用流量播放").setNegativeButton().setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    } else {
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mlvHotCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() { // hot course item on click
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                //推荐页点击课程跳转到对应播放列表
                HostDataBean.HotsBean data = hotCourses.get(position);
                Intent intent = new Intent(context, VideoDetailActivity.class);
                bundle.putString("cid", data.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    //init dataViews such as load data
    @Override
    public void initData() {
        // The four requests run in parallel and their callbacks may arrive in any order; only
        // loadHostData and loadFreeChapters call hideLoading.
        showLoading("正在加载中....");
        loadUserInfo();
        loadHostData();
        loadLastVideo();
        loadFreeChapters();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the white status bar when the fragment is shown again.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
        }
    }

    @Override
    public void onRefresh() {
        // A pull only reloads host data; user info, the last video and zero-price courses are not
        // fetched again.
        loadHostData();
    }

    public void loadFreeChapters() {
        showLoading("正在加载中....");
        // The flag is read before the request, so the callback acts on the value from the time of
        // the call.
        isNotFirstRun = PreferenceHelper.getBoolean(context, "IS_NOT_FIRST_RUN");
        apiService.getFreeChapter().enqueue(new HttpCallback<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>>() {
            @Override
            public void onError(int code, String message) {

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // On failure the server message is shown and zeroPriceCourses keeps its previous
                // value.
                hideLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>> call, BaseResponse<List<ZeroPriceCourseBean.DataEntity>> response) {
                // The field is replaced by the server list, which may be null. The click handler
                // in bindListeners checks for null before using it.
                zeroPriceCourses = response.getData();
                // When the list is null or empty, nothing is counted and boughtCount keeps the
                // value from any earlier load.
                if (zeroPriceCourses == null || zeroPriceCourses.isEmpty()) {

                } else {
                    // The count is reset before counting, so repeated loads do not add up; e.g.
                    // have_buy values 1, 0, 1 give 2.
                    boughtCount = 0;
                    for (ZeroPriceCourseBean.DataEntity zeroPriceCourse : zeroPriceCourses) {
                        if (zeroPriceCourse.getHave_buy() == 1) {
                            boughtCount++;
                        }
                    }
                    // The dialog opens automatically only on the first run; the flag is saved
                    // before it is shown, so a later load never opens it by itself.
                    if (!isNotFirstRun) {
                        PreferenceHelper.putBoolean(context, "IS_NOT_FIRST_RUN", true);
                        showZeroPriceDialog();
                    }
                }
                hideLoading();

            }
        });
    }

    private void showZeroPriceDialog() {
        // Building happens only once; a second call re-shows the same dialog with its current text
        // and adapter.
        if (zeroPriceDialog == null) {
            View dialogRoot = LayoutInflater.from(context).inflate(R.layout.alertdialog_zero_price_course, null, false);
            ImageView iv_cancel = (ImageView) dialogRoot.findViewById(R.id.iv_cancel);
            freeCourseNumText = (TextView) dialogRoot.findViewById(R.id.tv_get_free_course_num);
            freeCourseRecycler = (RecyclerView) dialogRoot.findViewById(R.id.rv_get_free_course);
            myZeroPriceCourseText = (TextView) dialogRoot.findViewById(R.id.tv_my_zero_price_course);
            // With more than four courses, the list gets a fixed 252×183 dp size and side margins
            // so it scrolls inside the dialog; four or fewer keep the layout's size. stopScroll
            // runs before the size change.
            if (zeroPriceCourses.size() > 4) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context,
                        252), DensityUtil.dp2px(context, 183));
                params.setMargins(DensityUtil.dp2px(context, 59), 0, DensityUtil.dp2px(context, 19), 0);
                freeCourseRecycler.stopScroll();
                freeCourseRecycler.setLayoutParams(params);
            }
            // The adapter shares the zeroPriceCourses list object, so setHave_buy in
            // payOrderQuickly changes the data that it shows.
            zeroPriceCourseAdapter = new RvZeroPriceCourseAdapter(context, zeroPriceCourses);
            freeCourseRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            freeCourseRecycler.setAdapter(zeroPriceCourseAdapter);
            // The "my zero-price courses" text appears once any course is bought; payOrderQuickly
            // shows it after the first claim.
            if (boughtCount != 0) {
                myZeroPriceCourseText.setVisibility(View.VISIBLE);
            }
            // Claimable count is size minus bought, e.g. 6 courses with 2 bought reads "6 − 2 = 4"
            // courses to claim.
            freeCourseNumText.setText("您有" + (zeroPriceCourses.size() - boughtCount) + "个免费课程可领取");
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zeroPriceDialog.dismiss();
                }
            });

            zeroPriceCourseAdapter.setOnItemClickListener(new RvZeroPriceCourseAdapter.ZeroPriceItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A row that is already bought switches MainActivity to its course tab and
                    // closes the dialog; otherwise a claim starts, carrying the position so
                    // payOrderQuickly can mark that row.
                    if (zeroPriceCourses.get(position).getHave_buy() == 1) {
                        ((MainActivity) getActivity()).selectMyCourseTab();
                        zeroPriceDialog.dismiss();
                    } else {
                        submitOrder(zeroPriceCourses.get(position).getId(), position);
                    }
                }
            });

            // The dialog uses the full width and is non-cancelable, so only the cancel icon or a
            // bought row closes it.
            zeroPriceDialog = new MyDailogBuilder(context).setView(dialogRoot, true).setWidthScale(1.f).setCancelable(false).create().show();
        } else {
            zeroPriceDialog.show();
        }
    }

    private void loadLastVideo() {
        apiService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData data = response.getData();
                // A resume snackbar appears only when getHave() and getPosition() are both
                // non-zero; the chapter and video ids are passed as strings under "cid" and "vid".
                if (data.getHave() != 0) {
                    if (data.getPosition() != 0) {
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + data.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG).setAction("继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, VideoDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("cid", String.valueOf(data.getChapter_id()));
                                bundle.putString("vid", String.valueOf(data.getVideo_id()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }


                        });
                        View view = snackbar.getView();
                        // The snackbar background is replaced with R.color.snk_bg before it is
                        // shown.
                        view.setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                } else {
                    LastVideoSeeData.AdBean adBean = data.getAd();
                    if (adBean == null || adBean.getImg() == null) {

                    } else {
                        adBean.getLinkurl();
                    }
                }
            }

            // A failure is ignored, and no snackbar appears.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void loadUserInfo() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalBean = response.getData();
                // The whole PersonalBean is stored under "USER_DATA" before the task and unread
                // fields are read.
                PreferenceHelper.saveObject(context, "USER_DATA", personalBean);
                PersonalBean.TaskBean taskBean = personalBean.getTask();
                if (taskBean != null) {
                    // Task count and credits arrive as strings and are parsed. The success dialog
                    // needs a count above 1 and a stored day that differs from
                    // DateUtils.getCurrentDay(). E.g. count 3 and credits 30 show one dialog, then
                    // today's day is stored, so later loads that day skip it.
                    int taskCount = Integer.parseInt(taskBean.getCount());
                    if (taskCount > 1) { // 展示完成任务数量
                        if (DateUtils.getCurrentDay() != PreferenceHelper.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) { // 当天是否已经展示过
                            new DialogHelper(context).showTaskSuccessDialog(Integer.parseInt(taskBean.getCount()), (Integer.parseInt(taskBean.getCredits())));
                            PreferenceHelper.putInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                        }

                    }
                }
                int unreadCount = personalBean.getUnread();
                // The unread count decides which MainActivity method is called. This assumes the
                // host activity is MainActivity; an answer that comes after the fragment left it
                // marks nothing.
                if (getActivity() == null) {
                    return;
                }
                if (unreadCount != 0) { // 未读消息不为0
                    ((MainActivity) getActivity()).showUnreadDot();
                } else {
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void loadHostData() {
        showLoading("正在加载中...");
        apiService.getHostDataInfo(469).enqueue(
                new HttpCallback<BaseResponse<HostDataBean>>() {
                    //加载推荐页面数据成功
                    @Override
                    public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                        HostDataBean hostDataBean = response.getData();
                        //广告位
                        List<HostDataBean.AdsBean> ads = hostDataBean.getAds();
                        // Only the first ad is used: its link goes to packageUrl and the
                        // "PACKAGE_URL" preference, and its image is loaded into rivPackageWeb.
                        if (ads != null && !ads.isEmpty()) {
                            packageUrl = ads.get(0).getLinkurl();
                            PreferenceHelper.putString(context, "PACKAGE_URL", packageUrl);
                            imageLoader.loadImage(ads.get(0).getImg(), rivPackageWeb);
                        }

                        //体验课程
                        freeCourses = hostDataBean.getFrees();
                        // A reply without free courses empties the row (refreshData takes null as
                        // none), so no course is left on screen that freeCourses no longer holds.
                        tasteCourseAdapter.refreshData(freeCourses);

                        //最热课程
                        hotCourses = hostDataBean.getHots();
                        // Likewise for the hot courses, whose adapter needs a list.
                        if (hotCourses == null) {
                            hotCourses = new ArrayList<>();
                        }
                        hotCourseAdapter.refreshData(hotCourses);

                        // Both calls are needed here because this method serves initData,
                        // pull-to-refresh and onVisibilityChanged.
                        hideLoading();
                        crlRefresh.refreshComplete();
                    }

                    //加载推荐页面数据失败
                    @Override
                    public void onError(int code, String message) {
                        // Ending the refresh on failure too stops the pull spinner; the existing
                        // lists and adapters stay as they were.
                        crlRefresh.refreshComplete();
                        hideLoading();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                }
        );
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Becoming visible reloads user info and host data only; the zero-price list and the
        // last-video prompt are fetched only from initData.
        if (isVisible) {
            loadUserInfo();
            loadHostData();
        }
    }


    private void submitOrder(String courseid, final int position) {
        showLoading("正在加载中...");
        apiService.postSubmitOrder(courseid, "", "").enqueue(
                new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onError(int code, String message) {

                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        SubmitOrderBean orderBean = response.getData();
                        // The new order id is passed straight to payOrderQuickly with type 1 and a
                        // null mark; loading stays shown, because only that second call hides it.
                        payOrderQuickly(String.valueOf(orderBean.getId()), 1, null, position);

                    }
                }
        );
    }

    private void payOrderQuickly(String orderCode, int type, String user_mark, final int position) {
        apiService.postPayOrderQuickly(orderCode, type, user_mark)
                .enqueue(

                        new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                // The "firstBuy" flag is set once, on the first successful
                                // payment.
                                if (!PreferenceHelper.getBoolean(context, "firstBuy")) { // 是否有过购买记录
                                    PreferenceHelper.putBoolean(context, "firstBuy", true);
                                }
                                // The claimed row is marked bought in the shared list, the adapter
                                // is refreshed, and the count goes up; e.g. 4 courses with 1
                                // bought become 2 bought, and the text reads 2 claimable.
                                zeroPriceCourses.get(position).setHave_buy(1);
                                zeroPriceCourseAdapter.refreshData(zeroPriceCourses);
                                boughtCount++;
                                freeCourseNumText.setText("您有" + (zeroPriceCourses.size() - boughtCount) + "个免费课程可领取");
                                // isShown() also returns false while the dialog is hidden, so this
                                // check may set the view visible again; doing that has no further
                                // effect.
                                if (myZeroPriceCourseText.isShown() == false) {
                                    myZeroPriceCourseText.setVisibility(View.VISIBLE);
                                }
                                hideLoading();
                            }

                            @Override
                            public void onError(int code, String message) {
                                // On failure the row stays unbought and boughtCount is unchanged,
                                // so the user can tap the row again.
                                hideLoading();
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
    }

}
