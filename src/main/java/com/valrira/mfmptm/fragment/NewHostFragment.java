/*
 * Builds the home tab: an auto-turning ad banner, a horizontal row of free trial courses, a pager
 * of course modules with tabs, a customer-service dialog and a dialog for claiming free courses.
 * Four requests fill it: personal data (unread marker and the daily sign-in dialog), home data
 * (banner, trial row and course tabs), the last watched video (a resume snackbar or an ad dialog)
 * and the list of free courses. Each callback writes into the fields that the click listeners
 * later read, so a click acts on the most recent answer. Pull-to-refresh reloads only home data,
 * and becoming visible reloads only personal data. The home-data callback uses the banner holder
 * creator and the trial adapter, so initViews must run before initData's requests answer.
 */
package com.valrira.mfmptm.fragment;

import android.app.Activity;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.ExerciseOnceDayActivity;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.PackageDetailActivity;
import com.valrira.mfmptm.activity.SettingActivity;
import com.valrira.mfmptm.activity.VideoDetailActivity;
import com.valrira.mfmptm.activity.VideoFullActivity;
import com.valrira.mfmptm.activity.WebDisActivity;
import com.valrira.mfmptm.adapter.RvTasteCourseAdapter;
import com.valrira.mfmptm.adapter.RvZeroPriceCourseAdapter;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.HomeDataBean;
import com.valrira.mfmptm.bean.LastVideoSeeData;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.bean.SubjectData;
import com.valrira.mfmptm.bean.SubmitOrderBean;
import com.valrira.mfmptm.bean.ZeroPriceCourseBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.dialog.DialogHelper;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.valrira.mfmptm.view.NumberPickerView;
import com.valrira.mfmptm.view.RoundImageView;
import com.valrira.mfmptm.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;

import app.adapter.CoursePagerAdapter;

import com.valrira.mfmptm.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import com.valrira.mfmptm.listener.LazyInitListener;

import com.bigkoo.convenientbanner.holder.BannerHolderCreator;
import com.bigkoo.convenientbanner.holder.BannerViewHolder;

import com.bigkoo.convenientbanner.listener.OnBannerItemClickListener;

import com.valrira.mfmptm.utils.AppInstallChecker;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.NetworkUtils;
import com.valrira.mfmptm.utils.SpaceItemDecoration;
import com.valrira.mfmptm.utils.ScreenUtil;

import com.valrira.mfmptm.config.PreferenceHelper;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

import com.valrira.mfmptm.config.AppConstants;

import com.valrira.mfmptm.listener.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Nueva página principal
 */
public class NewHostFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, LazyInitListener {
    /**
     * Banner items. loadHomeData replaces this list with the server's list, so the banner click
     * listener always indexes the list that was last passed to setPages.
     */
    private List<HomeDataBean.AdsEntity> ads = new ArrayList<>();
    /**
     * Built on the first tap of the service area and then reused, so its listeners and the text it
     * shows are set up only once.
     */
    private AlertDialog serviceDialog;
    /**
     * Last home-data answer; setupCourseTabs reads its modules from here.
     */
    private HomeDataBean homeData;
    /**
     * Tab titles and module fragments kept in matching order; setupCourseTabs clears both and
     * refills them one entry per module before the pager adapter is attached.
     */
    private List<String> courseTitles = new ArrayList<>();
    private List<Fragment> courseFragments = new ArrayList<>();
    /**
     * Kept in a field because loadHomeData passes the same creator to setPages again each time the
     * ads change.
     */
    private BannerHolderCreator bannerHolderCreator;
    private RvTasteCourseAdapter tasteCourseAdapter;
    /**
     * Trial courses behind the horizontal row. The row's click handler reads positions from this
     * list, and loadHomeData replaces it together with the adapter's data.
     */
    private List<HomeDataBean.FreesEntity> frees = new ArrayList<>();
    @BindView(R.id.ll_topbar_customservice)
    LinearLayout llService;
    @BindView(R.id.cb_fragment_my_index)
    ConvenientBanner banner;
    @BindView(R.id.tab_course)
    TabLayout tabCourse;
    @BindView(R.id.can_scroll_view)
    ViewPager vpCourse;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    //刷新功能
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    //领取0元课
    @BindView(R.id.iv_get_zero_price_course)
    ImageView ivShowFreeCourseDialog;
    /**
     * Read from preferences just before the free-course request, so the claim dialog opens
     * automatically only the first time a non-empty list arrives.
     */
    private boolean notFirstRun;
    private AlertDialog versionDialog;
    /**
     * Choices for showVersionPicker. Both must be set before it runs, and gradeOptions must hold
     * at least one row, because only row 0 is shown.
     */
    private String[] versionOptions;
    private List<String[]> gradeOptions;
    private AlertDialog zeroPriceDialog;
    private RvZeroPriceCourseAdapter zeroPriceAdapter;
    /**
     * Free courses from loadFreeCourses. It is set to null when the answer holds no data, which
     * the claim button handles as "nothing to claim".
     */
    private List<ZeroPriceCourseBean.DataEntity> zeroPriceCourses = new ArrayList<>();
    private CoursePagerAdapter coursePagerAdapter;
    private TextView tvFreeCourseNum;
    private RecyclerView rvFreeCourse;
    private TextView tvMyZeroCourse;
    /**
     * How many of zeroPriceCourses are already claimed (have_buy == 1). The dialog shows size
     * minus this count; for example, 5 courses with 2 claimed gives 3.
     */
    private int boughtCount;
    private int selectedTabIndex = -1;
    private int pendingIndex = -1;
    private int maxItems = 9;
    private int marginLarge;
    private int topPaddingPx;
    private int itemSpacingPx;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Makes the status bar white before the layout is inflated; onHiddenChanged applies the
        // same color again when the tab comes back.
        StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
        return inflater.inflate(R.layout.fragment_host_new, container, false);
    }

    @Override
    public void initViews(View rootView) {
        courseFragments.clear();
        // The pager adapter is created once, over the two lists that setupCourseTabs refills;
        // later loads reattach this same adapter instead of making a new one.
        coursePagerAdapter = new CoursePagerAdapter(getChildFragmentManager(), courseFragments, courseTitles);
        float bannerRatio = 0.515f;
        // Banner height is fixed at 0.515 of the screen width; for example, 1080 px wide gives
        // (int) 556.2 = 556 px. bindView falls back to this height until the banner has been laid
        // out.
        int height = (int) (ScreenUtil.getScreenWidth(context) * bannerRatio);
        banner.getLayoutParams().height = height;
        banner.setPointViewVisible(true)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Each banner page gets a fresh BannerHolder, which shows either the ad image or the
        // placeholder.
        bannerHolderCreator = new BannerHolderCreator() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        };
        // Starts with the empty ads list; the real pages arrive in loadHomeData's callback.
        banner.setPages(bannerHolderCreator, ads);

        // The adapter starts on the initial empty frees list; loadHomeData hands it new data
        // through refreshData.
        tasteCourseAdapter = new RvTasteCourseAdapter(context, frees);

        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTasteCourse.addItemDecoration(new SpaceItemDecoration(context, 0, DensityUtil.dp2px(context, 10), Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);

        // A pull on the refresh layout calls onRefresh, which reloads home data; both callbacks of
        // that request end the refresh animation.
        crlRefresh.setOnRefreshListener(this);
        canRefreshHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_f1f1f1));
    }

    @Override
    public void initData() {
        // These three sizes are converted from dp to pixels for the current screen density.
        marginLarge = DensityUtil.dp2px(context, 15f);//dp to px
        topPaddingPx = DensityUtil.dp2px(context, 35f);//dp to px
        itemSpacingPx = DensityUtil.dp2px(context, 8f);//dp to px
        // All four requests are sent at once and none waits for another, so their answers can
        // arrive in any order.
        loadPersonalData();
        loadHomeData();
        loadLastVideoSeen();
        // This request can open the claim dialog on first run, and it also fills the list that the
        // claim button checks.
        loadFreeCourses();//领取免费课程
    }

    @Override
    public void bindListeners() {

        ivShowFreeCourseDialog.setOnClickListener(new View.OnClickListener() {//点开领取免费课的弹窗
            @Override
            public void onClick(View view) {
                // The list is null after an answer with no data and empty when the server returns
                // none; both show the toast instead of the dialog.
                if (zeroPriceCourses == null || zeroPriceCourses.size() == 0) {
                    Toast.makeText(context, "您已无0元课程可以领取", Toast.LENGTH_SHORT).show();
                } else {
                    showZeroPriceDialog();
                }
            }
        });

        ivPractice.setOnClickListener(new View.OnClickListener() {//练习模块
            @Override
            public void onClick(View view) {
                // The daily practice screen opens without any extras.
                Intent intent = new Intent(context, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });

        /*
        * 试听课点击进入到播放页面
        * */
        rvTasteCourse.addOnItemTouchListener(new OnItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // The position is read from the holder at tap time and used to index frees, the
                // list the adapter was last given.
                int pos = viewHolder.getAdapterPosition();
                Intent intent = new Intent(context, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", frees.get(pos).getPl_id());
                bundle.putString("shareId", frees.get(pos).getId());
                bundle.putString("title", frees.get(pos).getTitle());
                bundle.putString("picUrl", frees.get(pos).getImg());
                intent.putExtras(bundle);
                // Playback depends on the network: -1 shows a toast and plays nothing, 1 plays
                // right away, and any other type plays only if the CARD_NET_SWITCH preference is
                // on. Otherwise a dialog offers to open the settings screen.
                int netWorkType = NetworkUtils.getNetworkType(context);
                boolean cardNetSwitch = PreferenceHelper.getBoolean(context, "CARD_NET_SWITCH");
                if (netWorkType == -1) {//若无网络
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                } else if (netWorkType == 1) {//wifi连接
                    startActivity(intent);
                } else if (cardNetSwitch) {
                    startActivity(intent);
                    Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    // The extras set up above are not used on this path; the dialog's positive
                    // button opens SettingActivity instead.
                    new MyDailogBuilder(context).setTitle("提示")
                            .setContent("当前无wifi，是否允许用流量播放")
                            .setNegativeButton()
                            .setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                                @Override
                                public void onClick(final AlertDialog dialog) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        });
        llService.setOnClickListener(new View.OnClickListener() {//在线课服
            @Override
            public void onClick(View v) {
                //友盟进行数据统计
                MobclickAgent.onEvent(context, "asistente");
                // The first tap builds the dialog, copies the ID to the clipboard and wires up its
                // buttons; later taps only show the same dialog again.
                if (serviceDialog == null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                    TextView tv_wechatid = (TextView) view.findViewById(R.id.tv_wechat_id);//显示微信号
                    String weChatId = "";
                    // The stored wx_id is used unless it equals "0", in which case the constant
                    // AppConstants.WECHAT_ID is shown and copied instead.
                    if (!PreferenceHelper.getString(context, "wx_id").equals("0")) {
                        weChatId = PreferenceHelper.getString(context, "wx_id");
                    } else {
                        weChatId = AppConstants.WECHAT_ID;
                    }
                    tv_wechatid.setText("微信号 " + weChatId + " 已复制");
                    LinearLayout ll_jump_qq = (LinearLayout) view.findViewById(R.id.ll_jump_qq);
                    LinearLayout ll_jump_wechat = (LinearLayout) view.findViewById(R.id.ll_jump_wechat);
                    //复制微信号
                    ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The ID is copied only when the dialog is first built, which is when its text
                    // says it has been copied.
                    clip.setPrimaryClip(ClipData.newPlainText("Label", weChatId));
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing only hides the dialog, so the next tap of the service area
                            // shows it again.
                            serviceDialog.dismiss();
                        }
                    });
                    ll_jump_wechat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //友盟进行计数统计选择微信方式
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(context, "asistente_detail", hashMap);

                            // An analytics event recording the chosen channel is sent first; then,
                            // if the app is installed, its launcher activity is started in a new
                            // task. The dialog is dismissed either way.
                            if (AppInstallChecker.isWeChatInstalled(context)) {//有微信
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    ll_jump_qq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //友盟进行计数统计选择qq方式
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("chooseWay", "qq");
                            MobclickAgent.onEvent(context, "asistente_detail", hashMap);

                            // Either of the two checked packages counts as installed. The chat
                            // link is started with a plain ACTION_VIEW intent, and the dialog is
                            // dismissed in both branches.
                            if (AppInstallChecker.isAppInstalled(context, "com.tencent.mobileqq")
                                    || AppInstallChecker.isAppInstalled(context, "com.tencent.tim")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    // The dialog is 0.86 of the width and cannot be cancelled by the back key or
                    // an outside tap, so it closes only through its buttons.
                    serviceDialog = new MyDailogBuilder(context).setView(view, true)
                            .setWidthScale(0.86f)
                            .setCancelable(false)
                            .create().show();
                } else {
                    serviceDialog.show();
                }

            }
        });
        banner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The blank placeholder page (no ads from the server) has no type and opens nothing.
                if (ads.get(position).getType() == null) {
                    return;
                }
                // Types other than the three handled here open nothing.
                switch (ads.get(position).getType()) {
                    case "chapter"://课程
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid", ads.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "webpage"://广告界面
                        // A link is treated as a web page if either check accepts it. Anything
                        // else is tried first as JSON and then as a two-part path.
                        if (!URLUtil.isValidUrl(ads.get(position).getLinkurl()) &&
                                !Patterns.WEB_URL.matcher(ads.get(position).getLinkurl()).matches()) {
                            // A link such as {"Android":{"className":"x.y.Z"}} opens that activity
                            // by class name. JSON without the "Android" key also throws
                            // JSONException and so falls through to the path form.
                            try {
                                //若url 无效，判断是否是activity跳转 json格式
                                JSONObject json = new JSONObject(ads.get(position).getLinkurl());
                                JSONObject androidJson = json.getJSONObject("Android");
                                // A class name that cannot be found ends up in the empty
                                // ClassNotFoundException handler, so nothing opens.
                                intent.setClass(context, Class.forName(androidJson.getString("className")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                //若json exception，则判断是否是activity跳转字符串
                                String[] linkurlInfo = ads.get(position).getLinkurl().split("/");
                                // Only links that split into exactly two parts are used. For
                                // example, "packagedetail/12" opens package 12 and
                                // "coursedetail/7" opens course 7; any other link opens nothing.
                                if (linkurlInfo.length == 2) {
                                    if (linkurlInfo[0].equals("packagedetail")) {//套餐详情
                                        intent.setClass(context, PackageDetailActivity.class);
                                        Bundle data = new Bundle();
                                        data.putString("sid", linkurlInfo[1]);
                                        intent.putExtras(data);
                                        startActivity(intent);
                                    } else if (linkurlInfo[0].equals("coursedetail")) {
                                        intent.setClass(context, VideoDetailActivity.class);
                                        Bundle data = new Bundle();
                                        data.putString("cid", linkurlInfo[1]);
                                        intent.putExtras(data);
                                        startActivity(intent);
                                    }
                                }
                            } catch (ClassNotFoundException e) {
                            }
                        } else {//若url 有效
                            //直接启动WebDisActivity
                            HashMap<String, String> hashMap = new HashMap<>();
                            // The banner title is sent as an analytics event before the web page
                            // opens.
                            hashMap.put("bannerName", ads.get(position).getTitle());//统计banner点击率
                            MobclickAgent.onEvent(context, "banner_click", hashMap);
                            intent.setClass(context, WebDisActivity.class);
                            bundle.putString("jump_url", ads.get(position).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                    // For package ads the ad's own id is passed as sid, the same key that the
                    // "packagedetail/<sid>" links use.
                    case "package":
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid", ads.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                }
            }
        });

    }

    /**
     * 刷新首页数据
     */
    @Override
    public void onRefresh() {
        // Only home data is reloaded; the request's callbacks end the pull animation on both
        // success and error.
        loadHomeData();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Becoming visible again reloads personal data, which updates the unread marker on
        // MainActivity.
        if (visible) {//查看是否有未读消息
            loadPersonalData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Auto-turning stops while the tab is hidden and resumes with the same 3000 ms interval
        // that initViews sets.
        if (hidden) {
            if (banner.isTurning())
                banner.stopTurning();
        } else {
            if (!banner.isTurning())
                banner.startTurning(3000L);
            StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 4200 returns with any result other than
        // cancelled, the unread dot is cleared without reloading personal data.
        if (requestCode == 4200 && resultCode != Activity.RESULT_CANCELED)
            ((MainActivity) getActivity()).hideUnreadDot();
    }

    /**
     * Banner page view: makes one round image per page and loads into it either the ad image or
     * the placeholder.
     */
    public class BannerHolder implements BannerViewHolder<HomeDataBean.AdsEntity> {
        private RoundImageView bannerImage;

        @Override
        public View createView(Context context) {
            // The radius is 0 dp, so the same 0 px value fills all eight entries that
            // RoundImageView takes.
            int roundRadius = DensityUtil.dp2px(NewHostFragment.this.context, 0);//pixel
            bannerImage = new RoundImageView(context, new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius});
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void bindView(Context context, int position, HomeDataBean.AdsEntity data) {
            // Only the blank placeholder ad added in loadHomeData has a null id; every server ad
            // loads its image sized to the banner.
            // Before the banner's first layout its size is 0, which the image loader refuses; the
            // size it is given in initViews is used then.
            int width = banner.getWidth() > 0 ? banner.getWidth() : ScreenUtil.getScreenWidth(NewHostFragment.this.context);
            int height = banner.getHeight() > 0 ? banner.getHeight() : banner.getLayoutParams().height;
            if (data.getId() != null)//若不是默认项
                imageLoader.loadImage(data.getImg(), bannerImage, width, height);
            else
                imageLoader.showPlaceholder(R.drawable.img_holder_rect, bannerImage);
        }
    }

    @Override
    public void onStop() {
        // Only calls the superclass; no banner or request state is changed here.
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Nothing of this fragment's own state is saved; everything is reloaded from the server.
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Carga el último vídeo visto
     */
    private void loadLastVideoSeen() {
        // The last-video answer decides between two outcomes: a resume snackbar when a video
        // exists, or an ad dialog when none does.
        apiService.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData data = response.getData();
                if (data.getHave() != 0) {
                    // A last video at position 0 shows no snackbar, so a video that was never
                    // really started offers no resume.
                    if (data.getPosition() != 0) {
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + data.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG)
                                .setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, VideoDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        // Chapter and video ids arrive as numbers and are passed
                                        // to VideoDetailActivity as strings under cid and vid.
                                        bundle.putString("cid", String.valueOf(data.getChapter_id()));
                                        bundle.putString("vid", String.valueOf(data.getVideo_id()));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                } else {
                    // When there is no last video the answer's ad, if it has an image, is shown.
                    LastVideoSeeData.AdBean ad = data.getAd();
                    if (ad != null && ad.getImg() != null) {
                        showAdDialog(ad);
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
            }
        });
    }

    // 检查是否有未读消息
    private void loadPersonalData() {
        // Stores the user data, may show the daily sign-in dialog, and then sets or clears
        // MainActivity's unread dot.
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onError(int status, String msg) {
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call,
                                  BaseResponse<PersonalBean> response) {
                // Saved under USER_DATA before any of the checks below, so the stored copy is
                // updated even when no dialog or dot changes.
                final PersonalBean data = response.getData();
                //   更新用户数据
                PreferenceHelper.saveObject(context, "USER_DATA", data);
                //签到任务
                PersonalBean.TaskBean task = data.getTask();

                if (task != null) {
                    // count and credits arrive as strings and are parsed with Integer.parseInt, so
                    // a non-numeric value throws. Only a count above 1 shows the dialog.
                    if (Integer.parseInt(task.getCount()) > 1) {//显示签到成功的弹窗，每天一次
                        // The dialog shows at most once per day: it appears only if today's value
                        // from DateUtils.getCurrentDay differs from the stored one, and that
                        // stored day is then updated. For example, a stored 14 and today 15 shows
                        // the dialog and stores 15.
                        if (DateUtils.getCurrentDay() != PreferenceHelper.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                            new DialogHelper(context).showTaskSuccessDialog(Integer.parseInt(task.getCount()), Integer.parseInt(task.getCredits()));
                            PreferenceHelper.putInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                        }
                    }

                }

                // The host is cast to MainActivity, so this fragment must live inside that
                // activity; an answer that comes after the fragment left it marks nothing.
                if (getActivity() == null) {
                    return;
                }
                if (data.getUnread() != 0) {
                    ((MainActivity) getActivity()).showUnreadDot();//标红
                } else {
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
            }
        });
    }

    private void loadHomeData() {
        // The loading indicator is hidden on error here, and on success both in setupCourseTabs
        // and at the end of this callback.
        showLoading("正在加载中....");
        apiService.getNewHostDataInfo(469)
                .enqueue(new HttpCallback<BaseResponse<HomeDataBean>>() {
                    @Override
                    public void onError(int status, String msg) {
                        crlRefresh.refreshComplete();
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<HomeDataBean>> call,
                                          BaseResponse<HomeDataBean> response) {
                        homeData = response.getData();
                        // The list is taken from the answer as is, so the placeholder below is
                        // added to the answer's own list.
                        ads = homeData.getAds();
                        //若没有广告墙则默认显示一个
                        if (ads.size() == 0) {
                            // An entry with no fields becomes a single placeholder page. bindView
                            // draws the placeholder image for it because its id is null, and the
                            // click listener ignores it because its type is null.
                            HomeDataBean.AdsEntity ad = new HomeDataBean.AdsEntity();
                            ads.add(ad);
                            banner.setCanLoop(false);
                            banner.setPointViewVisible(false);
                        } else if (ads.size() == 1) {
                            banner.setCanLoop(false);
                            banner.setPointViewVisible(false);
                        } else {
                            // Two or more ads loop and show dots; the branches above turn looping
                            // and dots off when there is one page or only the placeholder.
                            banner.setCanLoop(true);
                            banner.setPointViewVisible(true);
                        }
                        // The same creator is passed again with the new list, so the banner
                        // rebuilds its pages from this answer.
                        banner.setPages(bannerHolderCreator, ads);//刷新广告墙数据
                        frees = homeData.getFrees();

                        // A refresh without free courses empties the row (refreshData takes null as
                        // none), so no course is left on screen that frees no longer holds.
                        tasteCourseAdapter.refreshData(frees);
                        // Rebuilds the module tabs from homeData, which was just replaced above.
                        setupCourseTabs();
                        crlRefresh.refreshComplete();
                        hideLoading();
                    }
                });
    }

    /**
     * Turns each home-data module into a CourseListItemFragment whose title is the module name,
     * then attaches the pager adapter and links the tabs to the pager.
     */
    private void setupCourseTabs() {
        // Both lists are cleared first, so a refresh replaces the tabs instead of adding to them.
        List<HomeDataBean.ModuleEntity> modules = homeData.getModule();
        courseFragments.clear();
        courseTitles.clear();
        for (HomeDataBean.ModuleEntity module : modules) {
            CourseListItemFragment courseListItemFragment = new CourseListItemFragment();
            SubjectData.ModulesBean modulesBean = new SubjectData.ModulesBean();
            // The module id arrives as a string and is parsed to int; a non-numeric id throws
            // NumberFormatException.
            modulesBean.setId(Integer.parseInt(module.getId()));
            modulesBean.setName(module.getName());
            List<SubjectData.ModulesBean.ChaptersBean> chapters = new LinkedList<>();
            for (HomeDataBean.ModuleEntity.ChaptersEntity chapter : module.getChapters()) {
                SubjectData.ModulesBean.ChaptersBean chapter1 = new SubjectData.ModulesBean.ChaptersBean();
                chapter1.setId(chapter.getId());
                // author, img, like and visit are set to empty strings because the home-data
                // chapter has no values for them; buyers is turned into a string.
                chapter1.setAuthor("");
                chapter1.setBuyers(String.valueOf(chapter.getBuyers()));
                chapter1.setCid(chapter.getCid());
                chapter1.setDesc(chapter.getDesc());
                chapter1.setHave_buy(chapter.getHave_buy());
                chapter1.setImg("");
                chapter1.setImg2(chapter.getImg2());
                chapter1.setIn_cart(chapter.getIn_cart());
                chapter1.setLike("");
                chapter1.setMid(chapter.getMid());
                chapter1.setPic_url(chapter.getPic_url());
                chapter1.setPosts(chapter.getPosts());
                chapter1.setPrice(chapter.getPrice());
                chapter1.setQ_num(chapter.getQ_num());
                chapter1.setSid(chapter.getSid());
                chapter1.setTitle(chapter.getTitle());
                chapter1.setTotal_videos(chapter.getTotal_videos());
                chapter1.setVersion(chapter.getVersion());
                chapter1.setVideos(chapter.getVideos());
                chapter1.setVisit("");
                chapter1.setYprice(chapter.getYprice());
                chapters.add(chapter1);
            }
            modulesBean.setChapters(chapters);
            courseListItemFragment.setModuleData(modulesBean);
            courseFragments.add(courseListItemFragment);
            courseTitles.add(modulesBean.getName());

        }
        // The adapter is attached only after both lists are filled, so the tabs set up below read
        // every title.
        vpCourse.setAdapter(coursePagerAdapter);
        tabCourse.setIndicatorAutoFitText(true);
        tabCourse.setNoDivider(true);
        // Minimum tab width is a quarter of the screen width less 32 dp, converted to dp and back.
        // For example, 1080 px at density 3 gives (1080 - 96) / 4 = 246 px, so about four tabs fit
        // before the strip scrolls.
        float totalWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 32f);
        tabCourse.setRequestedTabMinWidth(DensityUtil.dp2px(context,
                DensityUtil.px2dp(context, totalWidth / 4f)));    // 标签最小宽度为可用宽度的四分之一
        tabCourse.setGravityForText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tabCourse.setMyCustomViewId(R.layout.layout_my_tab_item);
        // Links the tabs to the pager so that each tab uses the matching entry of courseTitles.
        tabCourse.setupWithViewPager(vpCourse);
        hideLoading();
    }

    /**
     * Bottom dialog with two number pickers: the version list and the first row of grade options.
     * An empty list hides that picker's content instead of filling it.
     */
    private void showVersionPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_common);
        versionDialog = builder.setCancelable(false).create();
        Window window = versionDialog.getWindow();
        // show() comes before setContentView, because AlertDialog installs its own layout when it
        // is first shown and would replace an earlier one.
        versionDialog.show();
        window.setContentView(R.layout.dialog_version_pick);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        // The window fills the full screen width and sits at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) window.findViewById(R.id.tv_confirm);

        NumberPickerView npvVersion = (NumberPickerView) window.findViewById(R.id.npv_version);
        NumberPickerView npvGrade = (NumberPickerView) window.findViewById(R.id.npv_grade);
        if (versionOptions.length == 0) {
            npvVersion.setNotDrawContent(true);
        } else {
            npvVersion.setDisplayedValues(versionOptions);
        }

        // Only gradeOptions.get(0) is shown, so an empty gradeOptions list throws here.
        if (gradeOptions.get(0).length == 0) {
            npvGrade.setNotDrawContent(true);
        } else {
            npvGrade.setDisplayedValues(gradeOptions.get(0));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
            }
        });
    }

    /**
     * Builds the claim dialog on first use over the current zeroPriceCourses; later calls only
     * show it again, so its counter and list change through payOrderQuickly's updates.
     */
    private void showZeroPriceDialog() {
        if (zeroPriceDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_zero_price_course, null, false);
            tvFreeCourseNum = (TextView) view.findViewById(R.id.tv_get_free_course_num);
            rvFreeCourse = (RecyclerView) view.findViewById(R.id.rv_get_free_course);
            ImageView close = (ImageView) view.findViewById(R.id.iv_cancel);
            tvMyZeroCourse = (TextView) view.findViewById(R.id.tv_my_zero_price_course);
            // With more than four courses the list gets a fixed box of 252 by 183 dp with 59 and
            // 19 dp side margins, so it scrolls inside the dialog instead of growing.
            if (zeroPriceCourses.size() > 4) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 252), DensityUtil.dp2px(context, 183));
                params.setMargins(DensityUtil.dp2px(context, 59), 0, DensityUtil.dp2px(context, 19), 0);
                rvFreeCourse.stopScroll();
                rvFreeCourse.setLayoutParams(params);
            }
            zeroPriceAdapter = new RvZeroPriceCourseAdapter(context, zeroPriceCourses);
            rvFreeCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvFreeCourse.setAdapter(zeroPriceAdapter);
            // The "my free courses" link is shown from the start if any course is already claimed;
            // otherwise the first successful claim shows it.
            if (boughtCount != 0) {
                tvMyZeroCourse.setVisibility(View.VISIBLE);
            }
            // For example, 6 courses with 1 claimed shows 5 available.
            tvFreeCourseNum.setText("您有" + (zeroPriceCourses.size() - boughtCount) + "个免费课程可领取");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zeroPriceDialog.dismiss();
                }
            });
            zeroPriceAdapter.setOnItemClickListener(new RvZeroPriceCourseAdapter.ZeroPriceItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // A claimed course switches MainActivity to its my-course tab and closes the
                    // dialog; an unclaimed one starts submitOrder, which then pays for it.
                    if (zeroPriceCourses.get(position).getHave_buy() == 1) {
                        ((MainActivity) getActivity()).selectMyCourseTab();
                        zeroPriceDialog.dismiss();
                    } else {
                        submitOrder(zeroPriceCourses.get(position).getId(), position);

                    }

                }
            });
            // The dialog uses the full width and cannot be cancelled by the back key or an outside
            // tap; only the close icon or a claimed-course tap closes it.
            zeroPriceDialog = new MyDailogBuilder(context).setView(view, true)
                    .setWidthScale(1f)
                    .setCancelable(false)
                    .create().show();
        } else {
            zeroPriceDialog.show();
        }
    }

    /**
     * Centered ad dialog for the last-video answer. Tapping the image opens a web page for a URL
     * or a package for a "packagedetail/<sid>" link.
     */
    private void showAdDialog(LastVideoSeeData.AdBean ad) {
        final AlertDialog adDialog = new AlertDialog.Builder(context, R.style.dialog_center).create();
        adDialog.setCanceledOnTouchOutside(false);
        Window window = adDialog.getWindow();
        // As in showVersionPicker, the dialog is shown before setContentView so that its own
        // layout does not replace this one.
        adDialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(lp);
        window.setContentView(R.layout.alertdialog_advertisement);
        ImageView close = (ImageView) window.findViewById(R.id.iv_close);
        ImageView adBg = (ImageView) window.findViewById(R.id.iv_ad_bg);
        // The image is 50 dp narrower than the screen, with a 4:3 ratio. For example, 1080 px at
        // density 3 gives width 930 and height (int) 697.5 = 697.
        int width = lp.width - DensityUtil.dp2px(context, 50f);
        ViewGroup.LayoutParams layoutParams = adBg.getLayoutParams();
        layoutParams.height = (int) ((double) width * 0.75);
        imageLoader.loadImageByWidth(ad.getImg(), adBg, width);
        final String linkurl = ad.getLinkurl();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adDialog.dismiss();
            }
        });
        adBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other link that is not "packagedetail/<sid>" does nothing and leaves the
                // dialog open.
                if (URLUtil.isValidUrl(linkurl) || Patterns.WEB_URL.matcher(linkurl).matches()) {
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", linkurl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    adDialog.dismiss();
                } else {
                    String[] linkurlInfo = linkurl.split("/");
                    Intent intent = new Intent();
                    if (linkurlInfo.length == 2 && linkurlInfo[0].equals("packagedetail")) {//若跳转到套餐详情
                        intent.setClass(context, PackageDetailActivity.class);
                        Bundle data = new Bundle();
                        data.putString("sid", linkurlInfo[1]);
                        intent.putExtras(data);
                        startActivity(intent);
                        adDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * First step of a claim: creates an order for course id with empty extra fields, then passes
     * the new order id and the list index to payOrderQuickly.
     */
    private void submitOrder(String id, final int index) {
        showLoading("正在加载中...");
        // The loading indicator shown above stays up through both requests; this request's error
        // callback hides it, and payOrderQuickly's callbacks hide it otherwise.
        apiService.postSubmitOrder(id, "", "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onError(int status, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call,
                                          BaseResponse<SubmitOrderBean> response) {
                        int orderId = response.getData().getId();
                        payOrderQuickly(String.valueOf(orderId), 1, null, index);
                    }
                });
    }

    /**
     * Second step of a claim: pays the order with the given type and coupon, and on success marks
     * the course at index as claimed.
     */
    private void payOrderQuickly(String orderId, int payType, String
            couponSn, final int index) {
        apiService.postPayOrderQuickly(orderId, payType, couponSn)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int status, String msg) {
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // The firstBuy flag is set only once and never cleared here.
                        if (!PreferenceHelper.getBoolean(context, "firstBuy")) {
                            PreferenceHelper.putBoolean(context, "firstBuy", true);
                        }
                        // index is the position in zeroPriceCourses tapped when the claim started,
                        // so this marks that course as claimed before the adapter is refreshed.
                        zeroPriceCourses.get(index).setHave_buy(1);
                        zeroPriceAdapter.refreshData(zeroPriceCourses);
                        // The counter goes up by one per successful claim; for example, 5 courses
                        // and 2 claimed becomes 3 claimed and "2 available".
                        boughtCount++;
                        tvFreeCourseNum.setText("您有" + (zeroPriceCourses.size() - boughtCount) + "个免费课程可领取");
                        if (!tvMyZeroCourse.isShown()) {
                            tvMyZeroCourse.setVisibility(View.VISIBLE);
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the free courses, recounts how many are claimed, and on the very first run with a
     * non-empty list opens the claim dialog once.
     */
    public void loadFreeCourses() {
        showLoading("正在加载中....");
        // The flag is read before the request is sent, so the callback decides with the value that
        // was stored at call time.
        notFirstRun = PreferenceHelper.getBoolean(context, "IS_NOT_FIRST_RUN");
        apiService.getFreeChapter().enqueue(new HttpCallback<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>>() {
            @Override
            public void onError(int status, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                hideLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>> call,
                                  BaseResponse<List<ZeroPriceCourseBean.DataEntity>> response) {
                // Replaces the list the claim button checks. An answer with no data leaves it
                // null, and the button then shows the "nothing to claim" toast.
                zeroPriceCourses = response.getData();
                if (zeroPriceCourses != null) {
                    if (!zeroPriceCourses.isEmpty()) {
                        // The claimed count is reset and recounted only when the list is
                        // non-empty; for an empty or null answer it keeps its old value.
                        boughtCount = 0;
                        for (ZeroPriceCourseBean.DataEntity zeroPriceCourse : zeroPriceCourses) {
                            if (zeroPriceCourse.getHave_buy() == 1) {
                                boughtCount++;
                            }
                        }
                        // The flag is stored before the dialog opens, so later loads never open it
                        // automatically again.
                        if (!notFirstRun) {
                            PreferenceHelper.putBoolean(context, "IS_NOT_FIRST_RUN", true);
                            showZeroPriceDialog();
                        }
                    }
                }
                hideLoading();
            }
        });
    }
}
