/*
 * Runs a course video page. It loads the course detail, plays one episode at a time in a Polyv
 * video view with a danmu fragment on top, and fills three pager pages: course intro, episode list
 * and discussion. initData reads cid and vid from the launching intent and starts
 * getVideoDetailData. That callback fills videos and sets hasBought, currentIndex, plId and
 * currentVid, which almost every other handler reads afterwards. Playback goes from switchVideo to
 * playVideo, which checks the network and the mobile-data preference before giving plId to the
 * player; after completion, a countdown posted on playHandler advances to the next episode.
 * Downloads go through a storage-permission request, a metadata load handled by
 * videoLoadedListener, and downloader callbacks that playHandler turns into database writes and
 * notification updates.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.NonNull;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RecycleVideoIndexAdapter;
import com.valrira.mfmptm.adapter.VideoDetailHotDiscussAdapter;
import com.valrira.mfmptm.adapter.VideoDetailNormalDiscussAdapter;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.CJKTVideo;
import com.valrira.mfmptm.bean.ShopCarAddData;
import com.valrira.mfmptm.bean.SubmitOrderBean;
import com.valrira.mfmptm.bean.VideoCommentBeanNew;
import com.valrira.mfmptm.bean.VideoDetailBean;
import com.valrira.mfmptm.bean.VideoDownloadInfo;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.service.SmallVideoService;
import com.valrira.mfmptm.utils.MediaController;
import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;
import com.valrira.mfmptm.view.AlwaysMarqueeTextView;
import com.valrira.mfmptm.view.IconTextView;
import com.valrira.mfmptm.view.MyListView;
import com.valrira.mfmptm.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.adapter.VideoListAdapter;
import app.adapter.VideoPagerAdapter;
import app.adapter.VideoTitleAdapter;

import danmu.DanmuFragment;

import db.DownloadDbHelper;

import app.permission.PermissionHelper;

import com.valrira.mfmptm.bus.Event;
import com.valrira.mfmptm.bus.EventBus;
import com.valrira.mfmptm.bus.EventSubscriber;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.valrira.mfmptm.config.PreferenceHelper;

import retrofit2.Call;

import com.valrira.mfmptm.utils.AppCache;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.utils.DensityUtil;
import com.valrira.mfmptm.utils.FaceInputHelper;
import com.valrira.mfmptm.utils.NetworkUtils;
import com.valrira.mfmptm.utils.ScreenUtil;
import com.valrira.mfmptm.utils.ServiceUtil;
import com.valrira.mfmptm.utils.ShareHelper;
import com.valrira.mfmptm.utils.SpaceItemDecoration;
import com.valrira.mfmptm.utils.StringUtils;
import com.valrira.mfmptm.utils.TouchUtil;

@RuntimePermissions
public class VideoDetailActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, RecycleVideoIndexAdapter.OnVideoIndexSelectListener, MediaController.OnShareListener, MediaController.OnBitRateChangeListener, MediaController.OnLikeClickListener, VideoListAdapter.OnExerciseClickListener, VideoListAdapter.OnVideoPlayListener, VideoListAdapter.OnDownloadClickListener, EventSubscriber<Boolean> {
    /**
     * Overlay over the player area. It is shown while a chosen video waits to start and after a
     * video completes, and playVideo hides it once a video has been handed to the player.
     */
    @BindView(R.id.rl_next_video)
    public RelativeLayout rlNextVideo;
    @BindView(R.id.btn_addcart)
    public Button btnAddcart;
    @BindView(R.id.tv_now_price)
    public TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.tv_old_price_line)
    public TextView tvOldPriceLine;
    /**
     * Text in the completion overlay. It shows either the countdown to the next episode, rewritten
     * each second by countdownRunnable, or the message that the last episode has finished. It is
     * hidden when the course is not bought.
     */
    @BindView(R.id.tv_waite_time)
    public TextView tvWaiteTime;
    @BindView(R.id.tv_do_video_exercise)
    public TextView tvDoVideoExercise;
    /**
     * Exercise entry in the completion overlay. onCompletion makes it visible only for a buyer,
     * and its click handler in bindListeners branches on exerciseState.
     */
    @BindView(R.id.ll_do_exercise)
    public LinearLayout llDoExercise;
    @BindView(R.id.fl_to_buy_container)
    public FrameLayout flToBuyContainer;
    /**
     * Replay entry in the completion overlay. Its click sets replay, so the next onPrepared starts
     * from zero instead of seeking to the saved position.
     */
    @BindView(R.id.ll_replay)
    public LinearLayout llReplay;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_container)
    public RelativeLayout llContainer;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.layout_btn)
    public LinearLayout layoutBtn;
    /**
     * Playback controls bound from the layout. initVideoView registers this activity as their
     * share, bit-rate and like listener; bindListeners adds the back and board-change callbacks
     * that drive full-screen switching.
     */
    @BindView(R.id.polyv_player_media_controller)
    public MediaController mediaController;
    /**
     * Player for one episode at a time, pointed at a video by setVid in playVideo. Its prepared,
     * info, completion and gesture listeners are all attached in bindListeners.
     */
    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    /**
     * Passed to the player through setMediaBufferingIndicator in initVideoView, so the player
     * shows it during buffering.
     */
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    /**
     * Label inside layoutChange that names the gesture in progress: rewind, fast-forward,
     * brightness or volume.
     */
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_video_name)
    public TextView tvVideoName;
    /**
     * Value inside layoutChange: the target position over the duration, both formatted by
     * DateUtils.formatTime, for swipes, or a percentage for brightness and volume.
     */
    @BindView(R.id.tv_value)
    public TextView tvValue;
    /**
     * Panel shown when a gesture starts (the up flag) and hidden when it ends (the down flag). It
     * holds tvType and tvValue.
     */
    @BindView(R.id.layout_change)
    public LinearLayout layoutChange;
    /**
     * Player container. initVideoView and changeToPortrait give it screen width by a 16:9 height;
     * changeToFullScreen makes it match its parent.
     */
    @BindView(R.id.layout_video)
    public RelativeLayout layoutVideo;
    @BindView(R.id.tv_video_share)
    public TextView tvVideoShare;
    /**
     * Play prompt on the overlay. Its click calls playVideo(plId), which is how a selection made
     * through switchVideo with isRefreshList true actually starts playing.
     */
    @BindView(R.id.tv_play)
    public TextView tvPlay;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_replay)
    public ImageView ivReplay;
    @BindView(R.id.fl_danmu)
    public FrameLayout flDanmu;
    /**
     * Part of the overlay that onCompletion shows and that getVideoDetailData and switchVideo hide
     * again.
     */
    @BindView(R.id.ll_video_container)
    public LinearLayout llVideoContainer;
    @BindView(R.id.iv_to_invite)
    public ImageView ivToInvite;
    @BindView(R.id.ll_price_container)
    public LinearLayout llPriceContainer;
    @BindView(R.id.ll_yprice_container)
    public LinearLayout llYpriceContainer;
    /**
     * Tabs follow the pages in the order initViews adds them: 0 course intro, 1 episode list, 2
     * discussion. A buyer lands on tab 1, and loadComments rewrites the title of tab 2.
     */
    @BindView(R.id.tl_tab)
    public TabLayout tlTab;
    @BindView(R.id.vp_container)
    public ViewPager vpContainer;
    /**
     * Root view whose layout changes bindListeners watches to infer whether the soft keyboard is
     * open.
     */
    @BindView(R.id.ll_rootview)
    public LinearLayout rootView;
    public int indexOffset = 0;
    /**
     * Course-level share title, set from the detail response. The intro and episode-list share
     * buttons use this pair, while the player's share uses videoTitle and coverImage.
     */
    public String shareTitle;
    public String sharePicUrl;
    /**
     * Heading above the hot comments. loadComments shows it only when the latest hot-comment
     * response brought at least one item.
     */
    public RelativeLayout hotDiscussLine;
    /**
     * Epoch seconds at which the current video began playing or was last resumed. 0 means nothing
     * has played since switchVideo, and uploadPlayRecord then sends nothing.
     */
    public long playStartTime;
    public String coverImage;
    /**
     * Sent back to the caller with RESULT_PROGRESS_CHANGED. initData replaces it with the
     * "module_id" extra whenever the launching intent carries a bundle.
     */
    public String moduleId = "-1";
    /**
     * Course id from the intent. It is used for the detail request, rating, cart, order and the
     * share link.
     */
    public String cid;
    /**
     * Video id from the intent. It is sent with every detail request; for a buyer, a non-empty
     * value picks the episode to start on, otherwise last_study does.
     */
    public String vid;
    public String subjectId;
    /**
     * Display size in pixels, read once in initVideoView; only the width feeds the portrait player
     * size.
     */
    public int screenWidth;
    public int screenHeight;
    public float aspectRatio;
    /**
     * Portrait player height, screen width divided by 16:9 and rounded up.
     */
    public int videoHeight;
    /**
     * Title of the current video for a buyer, or the course title for a non-buyer. It is used as
     * the full-screen title and the player share title.
     */
    public String videoTitle;
    /**
     * Player id handed to the player and the danmu fragment. For a buyer it is the current
     * episode's pl_id; for a non-buyer it is the course's try video, if the response has one.
     */
    public String plId;
    /**
     * Index into videos of the playing or chosen episode. It also indexes indexItems, and
     * switchVideo moves the index selection from it before overwriting it.
     */
    public int currentIndex;
    /**
     * Last landscape direction reported by the orientation sensor. The field starts at 0, which is
     * SCREEN_ORIENTATION_LANDSCAPE, until the sensor reports.
     */
    public int sensorOrientation;
    /**
     * Orientation last requested while in landscape, so the listener requests a change only when
     * the sensor direction really changes.
     */
    public int lastOrientation;
    public OrientationEventListener orientationListener;
    //保存视频详情中获取的视频列表
    public List<VideoDetailBean.VideosBean> videos;
    public VideoListAdapter videoListAdapter;
    /**
     * Horizontal strip of episode numbers in the discussion header. Its items share positions with
     * videos.
     */
    public RecyclerView indexList;
    public RecycleVideoIndexAdapter indexAdapter;
    /**
     * One entry per video, with titles "01" to "09" and then plain numbers. At most one entry is
     * marked selected.
     */
    public List<RecycleVideoIndexAdapter.VideoIndexItem> indexItems;
    public LinearLayoutManager indexLayoutManager;
    /**
     * Id of the course-wide exercise from the detail response. The footer row's click opens it or
     * its review dialog.
     */
    public String exerciseId;
    /**
     * Question total and done count of the course-wide exercise; the footer row opens the exercise
     * while done is below total, otherwise the review dialog.
     */
    public int questionCount;
    /**
     * pl_id and videos index of the single download being set up. showBitrateDialog reads both
     * when the user picks a bit rate, so they must be set before loadVideo is called.
     */
    public String downloadPlId;
    public int exerciseState = -1;//-1代表该视频暂时没有相关题目，0代表做题后需要再次做题，1代表该题没做完
    /**
     * Whether the user has bought the course. It gates autoplay of the next episode, exercises,
     * downloads, the comment input and play-record uploads.
     */
    public boolean hasBought;
    /**
     * One third of the screen height. A gap between the root height and the visible frame larger
     * than this counts as an open keyboard.
     */
    public int keyboardThreshold;
    public boolean isKeyboardShown = false;
    /**
     * Vid of the episode that is playing or selected for playing, used for exercises and play
     * records. It starts at "-1" until the detail response arrives.
     */
    public String currentVid = "-1";
    // 讨论区正在看的那一集（选集时改变，播放的一集仍是 currentVid）
    public String discussVid = "-1";
    public NetworkChangeReceiver networkReceiver;
    /**
     * Makes the next onPrepared skip the seek to last_position. onPrepared clears it again.
     */
    public boolean replay = false;
    public List<View> pages;
    public VideoPagerAdapter pagerAdapter;
    public int doneQuestionCount;
    /**
     * Download database used with pl_id keys: per-bit-rate percent plus the downloading and
     * finished records.
     */
    public DownloadDbHelper downloadManager;
    public boolean isPlayStartSet = false;
    public boolean isVideoPrepared;
    // 当前是全屏还是竖屏
    public boolean isFullScreen = false;
    /**
     * Whether the course is in the cart. When true, the cart button opens the cart instead of
     * adding to it.
     */
    public boolean inCart;
    //加入过购物车
    public boolean cartChanged = false;


    /**
     * Target of a swipe seek in milliseconds while a swipe is in progress. 0 means no swipe, and
     * the next swipe start captures the current position.
     */
    public int seekPosition = 0;
    /**
     * The course id is appended to form the link passed to every share target.
     */
    public static final String shareUrlPrefix = "http://mobile.edu-app.example/#video?cid=";
    public static final String shareText = "我正在#初一数学小升初#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？";
    public AlertDialog exerciseDoneDialog;
    public AlertDialog shareDialog;
    public int defaultSpacing = 291;
    public String downloadDir;
    /**
     * Request codes for the settings screen opened when mobile data is not allowed.
     * onActivityResult retries playback or the pending download accordingly.
     */
    public static final int REQUEST_SETTINGS_PLAY = 38;
    public static final int REQUEST_SETTINGS_DOWNLOAD = 39;
    //是否为批量下载
    public boolean isBatchDownload = false;
    /**
     * Index into videos of the single download; kept in step with downloadPlId.
     */
    public int downloadIndex;
    /**
     * Set when the bit rate changes, either by the user or by a network change, so the next
     * onPrepared keeps the position instead of jumping to last_position.
     */
    public boolean isSeekSuppressed = false;
    /**
     * Notification parts of the most recently started download. Each start rebuilds them, and
     * playHandler posts every update under the numeric vid of the download that sent it.
     */
    public RemoteViews notificationView;
    public NotificationManager notificationManager;
    public Notification notification;
    public PendingIntent notificationIntent;
    /**
     * Danmu overlay. Its pause, resume, seek and buffering calls mirror the player's state changes
     * in this activity.
     */
    public DanmuFragment danmuFragment;
    /**
     * Message codes sent to playHandler by the downloader callbacks in setDownloadListener.
     */
    public static final int MSG_PROGRESS = 0x01;
    public static final int MSG_SUCCESS = 0x02;
    public static final int MSG_FAILED = 0x03;
    /**
     * Notification channel id used for download notifications on Android 8 and later.
     */
    public static final String DOWNLOAD_CHANNEL_ID = "video_download";


    /**
     * Rating from 1 to 5 chosen in the rating dialog; 3 until a star is tapped.
     */
    public int evaluateScore = 3;
    public CanRefreshLayout refreshLayout;
    /**
     * Backing lists of the two comment adapters. They are filled in place, so the adapters see
     * changes after notifyDataSetChanged.
     */
    public List<VideoCommentBeanNew.DataBean> hotComments;
    public List<VideoCommentBeanNew.DataBean> normalComments;
    public MyListView hotDiscussList;
    public ListView discussList;
    public VideoDetailHotDiscussAdapter hotDiscussAdapter;
    public VideoDetailNormalDiscussAdapter normalDiscussAdapter;
    public FrameLayout noDiscussContainer;
    public TextView commentsNumView;
    /**
     * Next page of normal comments. Reset to 1 on refresh, on episode change and after posting;
     * onLoadMore advances it.
     */
    public int commentPage = 1;
    public int commentPageSize = 20;
    //讨论区输入框相关
    public LinearLayout inputLayout;
    public EditText discussInput;
    /**
     * Input method service, fetched at the end of initViews. Each use checks for null, since
     * listeners may run before it is set.
     */
    public InputMethodManager inputMethodManager = null;
    public LinearLayout faceContainer;
    public LinearLayout faceDotsContainer;
    public IconTextView faceIcon;
    public ViewPager faceViewPager;
    public TextView sendCommentView;
    /**
     * Set when the emoji panel is requested while the keyboard is open. The layout listener opens
     * the panel once the keyboard has closed.
     */
    public boolean pendingInputShow = false;
    /**
     * 视频播放结束后倒计时5秒跳转下一集
     */
    public int countdownSeconds;

    /**
     * Views in the discussion header that name the episode whose comments are shown.
     */
    public AlwaysMarqueeTextView videoNameView;
    public TextView indexTitleView;


    /*-------------------与下载相关视频课程章节视图布局--------------------*/
    public class VideoListHolder {
        /**
         * Holder for the episode-list page. ButterKnife binds these fields from the inflated page
         * view in the constructor.
         */
        @BindView(R.id.tv_ep)
        public TextView tvEp;
        @BindView(R.id.tv_update_status)
        public TextView tvUpdateStatus;
        @BindView(R.id.tv_video_share)
        public IconTextView tvVideoShare;
        @BindView(R.id.lv_video)
        public ListView lvVideo;
        @BindView(R.id.iv_download_all)
        public ImageView ivDownloadAll;

        public VideoListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*-------------------课程简介布局--------------------*/

    public class CourseIntroHolder {
        /**
         * Holder for the course-intro page, bound in the same way as VideoListHolder.
         * setCourseIntro and the rating dialog fill its views.
         */
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.pb_video_learn)
        public ProgressBar pbVideoLearn;
        @BindView(R.id.pb_exercise_complete)
        public ProgressBar pbExerciseComplete;
        @BindView(R.id.tv_course_intro)
        public TextView tvCourseIntro;
        @BindView(R.id.tv_learned_num)
        public TextView tvLearnedNum;
        @BindView(R.id.tv_teacher_name)
        public TextView tvTeacherName;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_evaluate_num)
        public TextView tvEvaluateNum;
        @BindView(R.id.tv_user_evaluate_num)
        public TextView tvUserEvaluateNum;
        @BindView(R.id.tv_video_learned)
        public TextView tvVideoLearned;
        @BindView(R.id.tv_video_total)
        public TextView tvVideoTotal;
        @BindView(R.id.tv_exercise_complete)
        public TextView tvExerciseComplete;
        @BindView(R.id.tv_exercise_total)
        public TextView tvExerciseTotal;
        @BindView(R.id.ll_student_rank_container)
        public LinearLayout llStudentRankContainer;
        @BindView(R.id.ll_evaluate_container)
        public LinearLayout llEvaluateContainer;
        @BindView(R.id.ll_evaluate_result_container)
        public LinearLayout llEvaluateResultContainer;
        @BindView(R.id.ll_user_evaluate_result_container)
        public LinearLayout llUserEvaluateResultContainer;
        @BindView(R.id.ll_evaluate_all_container)
        public LinearLayout llEvaluateAllContainer;
        @BindView(R.id.ll_user_evaluate_result_all_container)
        public LinearLayout llUserEvaluateResultAllContainer;
        @BindView(R.id.ll_video_progress_container)
        public LinearLayout llVideoProgressContainer;
        @BindView(R.id.ll_exercise_progress_container)
        public LinearLayout llExerciseProgressContainer;
        @BindView(R.id.itv_to_rank)
        public IconTextView itvToRank;
        @BindView(R.id.itv_detail_share)
        public IconTextView itvDetailShare;

        public CourseIntroHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created in initViews, before bindListeners attaches click handlers to their views.
     */
    public VideoListHolder videoListHolder;
    public CourseIntroHolder courseIntroHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void onBackPressed() {
        //全屏时先退出全屏
        if (isFullScreen) {
            changeToPortrait();
        } else {
            //加入过购物车，通知上一页面刷新
            if (cartChanged) {
                // Result 1 tells the caller that the cart changed.
                setResult(1);
            }
            if (videos != null && videos.size() != 0) {
                // An episode not yet marked complete counts as finished when more than 1 ms and at
                // most 60 s remain. For example, duration 600000 and position 550000 leave 50000
                // ms, so the caller is told that progress changed.
                if (Integer.parseInt(videos.get(currentIndex).getIs_complete()) == 0 && videoview.getDuration() - videoview.getCurrentPosition() > 1 && videoview.getDuration() - videoview.getCurrentPosition() <= 60000) {
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, intent);
                }
            }
            // An open emoji panel takes one back press to close before the page can be left.
            if (faceContainer.getVisibility() == View.VISIBLE) {
                discussInput.clearFocus();
                faceContainer.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the controls adjust to the new screen configuration.
        mediaController.onScreenChanged();
    }

    @Override
    public void initData() {
        networkReceiver = new NetworkChangeReceiver();
        //第一步创建过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //第二步注册广播
        registerReceiver(networkReceiver, filter);
        // Cache entry that lives as long as this page; onDestroy removes it.
        AppCache.put(this, "APP_SHARE_KEY", Integer.valueOf(3));
        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read only when a bundle is present; otherwise cid and vid stay null and
            // moduleId keeps "-1".
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                cid = bundle.getString("cid");
                vid = bundle.getString("vid");
                subjectId = bundle.getString("subject_id");
                moduleId = bundle.getString("module_id");
            }
        }
        // Download directory from the Polyv SDK client; the download paths show a message instead
        // when it is null.
        downloadDir = PolyvSDKClient.getInstance().getDownloadDir().toString();
        downloadManager = DownloadDbHelper.getInstance(this);
        // For example, a 1920-pixel-high screen gives a threshold of 640.
        keyboardThreshold = ScreenUtil.getScreenHeight(mContext) / 3;
        //获取详情页数据
        getVideoDetailData();
    }

    @Override
    public void initViews() {
        // Keeps the screen on while the page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getInstance().register(this, Boolean.class);
        orientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Rotation is in degrees. For example, 90 maps to reverse landscape and 270 to
                // landscape. Other angles, including the unknown value -1, leave sensorOrientation
                // unchanged.
                if (rotation > 45 && rotation < 135) {
                    sensorOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else if (rotation > 225 && rotation < 315) {
                    sensorOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                // The sensor is followed only while already in landscape, so the portrait page is
                // never rotated by it.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (lastOrientation != sensorOrientation) {
                        lastOrientation = sensorOrientation;
                        setRequestedOrientation(lastOrientation);
                    }
                }
            }
        };
        orientationListener.enable();
        initVideoView();
        pages = new ArrayList<>();
        // Pages are inflated and added in tab order: intro, episode list, then discussion.
        View courseIntroView = LayoutInflater.from(mContext).inflate(R.layout.video_course_introduction_layout, null);
        //实例化数据
        courseIntroHolder = new CourseIntroHolder(courseIntroView);
        pages.add(courseIntroView);
        View videoListView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_video_list_layout, null);
        videoListHolder = new VideoListHolder(videoListView);
        // The adapter shares this list, and later responses add to it in place, so the adapter
        // only needs notifyDataSetChanged.
        videos = new ArrayList<>();
        videoListAdapter = new VideoListAdapter(mContext, videos);
        videoListAdapter.setOnVideoPlayListener(this);
        videoListAdapter.setOnExerciseClickListener(this);
        videoListAdapter.setOnDownloadClickListener(this);
        videoListHolder.lvVideo.setAdapter(videoListAdapter);
        pages.add(videoListView);
        //初始化讨论区两个listView和索引的headerView
        View discussView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_discuss_list_layout, null);
        // Header of the discussion list. It holds the index strip, the episode name, the comment
        // count and the hot comments.
        View indexTitle = LayoutInflater.from(this).inflate(R.layout.video_hot_discuss_layout, null);

        //初始化索引部分数据
        indexItems = new ArrayList<>();
        indexAdapter = new RecycleVideoIndexAdapter(mContext, indexItems);
        indexAdapter.setListener(this);
        indexList = (RecyclerView) indexTitle.findViewById(R.id.rv_video_index);
        indexLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        indexList.setLayoutManager(indexLayoutManager);
        indexList.addItemDecoration(new SpaceItemDecoration(mContext, 0, DensityUtil.dp2px(mContext, 8.0F), Color.WHITE));
        indexList.setAdapter(indexAdapter);
        indexTitleView = (TextView) indexTitle.findViewById(R.id.tv_video_index);
        videoNameView = (AlwaysMarqueeTextView) indexTitle.findViewById(R.id.tv_video_name);
        commentsNumView = (TextView) indexTitle.findViewById(R.id.tv_comments_num);

        //初始化讨论区部分数据
        hotComments = new ArrayList<>();
        normalComments = new ArrayList<>();
        hotDiscussList = (MyListView) indexTitle.findViewById(R.id.lv_hot_discuss);
        hotDiscussAdapter = new VideoDetailHotDiscussAdapter(mContext, hotComments);
        hotDiscussList.setAdapter(hotDiscussAdapter);
        hotDiscussLine = (RelativeLayout) indexTitle.findViewById(R.id.rl_hot_discuss_line);

        refreshLayout = (CanRefreshLayout) discussView.findViewById(R.id.crl_refresh);
        //设置刷新监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        discussList = (ListView) discussView.findViewById(R.id.can_content_view);
        // On older platform versions a ListView header must be added before setAdapter, as done
        // here.
        discussList.addHeaderView(indexTitle);
        normalDiscussAdapter = new VideoDetailNormalDiscussAdapter(mContext, normalComments);
        discussList.setAdapter(normalDiscussAdapter);
        noDiscussContainer = (FrameLayout) discussView.findViewById(R.id.fl_no_discuss_container);

        //输入框相关
        inputLayout = (LinearLayout) discussView.findViewById(R.id.layout_input);
        faceIcon = (IconTextView) discussView.findViewById(R.id.icon_face);
        discussInput = (EditText) discussView.findViewById(R.id.et_discuss);
        faceContainer = (LinearLayout) discussView.findViewById(R.id.ll_face_container);
        faceViewPager = (ViewPager) discussView.findViewById(R.id.face_viewpager);
        faceDotsContainer = (LinearLayout) discussView.findViewById(R.id.face_dots_container);
        sendCommentView = (TextView) discussView.findViewById(R.id.tv_send_comment);
        pages.add(discussView);
        pagerAdapter = new VideoPagerAdapter(pages, getResources().getStringArray(R.array.arrVideoDetail));
        // A limit of 2 keeps all three pages alive, so their views and listeners survive tab
        // switches.
        vpContainer.setOffscreenPageLimit(2);
        //最后设置viewpager的适配器
        vpContainer.setAdapter(pagerAdapter);
        tlTab.setIndicatorAutoFitText(true);
        tlTab.setupWithViewPager(vpContainer);
        //输入法相关
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created only for what its constructor sets up on the input, pager and dots; the instance
        // is not kept.
        new FaceInputHelper(discussInput, mContext, faceViewPager, faceDotsContainer);

    }

    @Override
    public void bindListeners() {
        //邀请有礼
        ivToInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite page is shown by WebDisActivity, which receives a fixed link and a
                // marker in the extras.
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.edu-app.example/inviteReceive/#/");
                bundle.putString("jump_extra", "invite");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //监听软键盘弹出与收起
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The visible frame shrinks when the keyboard is open, so the root height minus
                // the frame bottom measures the keyboard.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                // For example, a root 1800 high and a frame bottom at 1000 give 800. With a
                // threshold of 640, that counts as an open keyboard.
                int heightDifference = rootView.getHeight() - (r.bottom);
                //状态改变量
                if (isKeyboardShown || heightDifference != 0) {
                    if (heightDifference > keyboardThreshold) {
                        //输入法弹出
                        isKeyboardShown = true;
                    } else {
                        //输入法关闭
                        isKeyboardShown = false;
                        // Opening the emoji panel is delayed until the keyboard has closed, so the
                        // two do not show at once.
                        if (pendingInputShow) {
                            faceContainer.setVisibility(View.VISIBLE);
                            pendingInputShow = false;
                        }
                    }

                }
            }
        });
        courseIntroHolder.llEvaluateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEvaluateDialog();
            }
        });
        courseIntroHolder.itvDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course-level title and picture are shared here, not the current episode's.
                showShareDialog(shareTitle, sharePicUrl);
            }
        });
        videoListHolder.tvVideoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(shareTitle, sharePicUrl);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                showShareDialog(videoTitle, coverImage);
            }
        });
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新播放，不跳到上次播放位置
                replay = true;
                // plId is replayed unchanged; only the onPrepared seek is skipped.
                playVideo(plId);
            }
        });
        llDoExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // exerciseState comes from the current episode: -1 no questions, 0 all done
                // (review dialog), 1 questions remain (open the exercise).
                switch (exerciseState) {
                    case -1:
                        Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        showReExerciseDialog(currentVid);
                        break;
                    case 1:
                        //移除所有的待执行消息
                        playHandler.removeCallbacks(countdownRunnable);
                        Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                        Bundle bundle = new Bundle();
                        // The vid string must parse as an int; ExerciseOnlineActivity receives it
                        // as an int extra.
                        bundle.putInt("vid", Integer.parseInt(currentVid));
                        bundle.putString("from", "视频");
                        intent.putExtras(bundle);
                        //返回课程详情页面时刷新数据
                        startActivityForResult(intent, 5008);
                        break;
                }
            }
        });
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the course is in the cart, the same button opens the cart instead of adding
                // again.
                if (inCart) {
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    addToShopCar(cid);
                }
            }
        });
        flToBuyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder(cid);
            }
        });
        videoview.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The controls learn first that the video is ready.
                mediaController.onVideoPrepared();
                //当启动视频播放时，停止小窗播放服务
                if (ServiceUtil.isServiceRunning(mContext, mContext.getPackageName() + ".service.SmallVideoService")) {
                    Intent serviceIntent = new Intent(mContext, SmallVideoService.class);
                    stopService(serviceIntent);
                }
                // Playback start time in whole epoch seconds, the unit uploadPlayRecord sends.
                playStartTime = System.currentTimeMillis() / 1000;
                // 设置视频播放起点
                if (!replay && !isSeekSuppressed) {
                    int videoStartPoint = 0;
                    // last_position is in seconds. For example, "125" gives 125000 ms; with a
                    // duration of 100000 the seek is clamped to 100000.
                    if (videos.get(currentIndex).getLast_position() != null) {
                        videoStartPoint = Integer.parseInt(videos.get(currentIndex).getLast_position());
                    }
                    if (videoStartPoint > 0) {
                        int startLocation = videoStartPoint * 1000;
                        if (startLocation > videoview.getDuration()) {
                            videoview.seekTo(videoview.getDuration());
                        } else {
                            videoview.seekTo(startLocation);
                        }
                    }
                } else {
                    replay = false;
                    isSeekSuppressed = false;
                }
            }
        });
        videoview.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
                // Forwards preload start to the danmu fragment.
                danmuFragment.onPreloadPlay();
            }
        });
        videoview.setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // 开始缓存
                        danmuFragment.onBufferingStart(false);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // 结束缓存
                        danmuFragment.onBufferingEnd(false);
                        break;
                }
                return true;
            }
        });
        videoview.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // A completed episode not yet marked complete tells the caller that progress
                // changed, as a near-finished back press does.
                if (Integer.parseInt(videos.get(currentIndex).getIs_complete()) == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("module_id", moduleId);
                    setResult(ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, intent);
                }
                danmuFragment.pause();
                // Completion returns to portrait so the overlay shows in the page layout.
                if (isFullScreen) {
                    changeToPortrait();
                }
                // Only a buyer gets the countdown to the next episode. Non-buyers get the overlay
                // without exercise or countdown.
                if (hasBought) {
                    //购买后，播放结束跳到下一集，而且有下一集
                    if (currentIndex != videos.size() - 1) {
                        //正常播放下个视频之前，需要提前设置下信息
                        countdownSeconds = 5;
                        // The formatted text's first two characters are coloured. With
                        // countdownSeconds 5 the first tick runs after one second; the full cycle
                        // is traced in countdownRunnable.
                        String videoWaite = String.format(getString(R.string.wait_for_next_video), countdownSeconds);
                        SpannableString waiteTime = new SpannableString(videoWaite);
                        waiteTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvWaiteTime.setText(waiteTime);
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }
                        rlNextVideo.setVisibility(View.VISIBLE);
                        //延时等待时间设置
                        playHandler.postDelayed(countdownRunnable, 1000);
                    } else {
                        //最后一集播放结束
                        tvWaiteTime.setText("本课程视频已播放完毕");
                        if (llDoExercise.getVisibility() == View.GONE) {
                            llDoExercise.setVisibility(View.VISIBLE);
                        }
                        if (tvWaiteTime.getVisibility() == View.GONE) {
                            tvWaiteTime.setVisibility(View.VISIBLE);
                        }
                        if (llVideoContainer.getVisibility() == View.GONE) {
                            llVideoContainer.setVisibility(View.VISIBLE);
                        }
                        if (tvVideoName.getVisibility() == View.VISIBLE) {
                            tvVideoName.setVisibility(View.GONE);
                        }
                        if (tvPlay.getVisibility() == View.VISIBLE) {
                            tvPlay.setVisibility(View.GONE);
                        }
                        // After the last episode the same overlay shows without a countdown, so no
                        // automatic switch happens.
                        rlNextVideo.setVisibility(View.VISIBLE);
                    }
                } else {
                    //未购买，不存在连播
                    if (llDoExercise.getVisibility() == View.VISIBLE) {
                        llDoExercise.setVisibility(View.GONE);
                    }
                    if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                        tvWaiteTime.setVisibility(View.GONE);
                    }
                    if (llVideoContainer.getVisibility() == View.GONE) {
                        llVideoContainer.setVisibility(View.VISIBLE);
                    }
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.VISIBLE);
                }
                // The play record after completion reports the full duration, in seconds, as the
                // position.
                uploadPlayRecord(currentVid, playStartTime, videoview.getDuration() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        });
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean up, boolean down) {
                // The up flag starts a swipe: the panel is shown and the start position captured.
                // Each event without the down flag, the first included, moves the target 5 s back.
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0) {
                        seekPosition = videoview.getCurrentPosition();
                    }
                }
                // For example, a swipe at 30000 ms with three events before release moves the
                // target to 15000, and release seeks there. Release resets seekPosition to 0 for
                // the next swipe.
                if (down) {
                    layoutChange.setVisibility(View.GONE);
                    videoview.seekTo(seekPosition);
                    danmuFragment.seek();
                    // A seek after completion restarts playback and the danmu fragment, since
                    // seeking alone does not leave the completed state.
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    seekPosition = 0;
                } else {
                    seekPosition -= 5000;
                    tvType.setText("快退");
                    // Clamped so a long swipe stops at the start.
                    if (seekPosition < 0) {
                        seekPosition = 0;
                    }
                    tvValue.setText(DateUtils.formatTime(seekPosition / 1000) + "/"
                            + DateUtils.formatTime(videoview.getDuration() / 1000));
                }
            }
        });
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean up, boolean down) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                    if (seekPosition == 0) {
                        seekPosition = videoview.getCurrentPosition();
                    }
                }
                if (down) {
                    layoutChange.setVisibility(View.GONE);
                    // A target at exactly the end is pulled 5 s back before seeking.
                    if (seekPosition == videoview.getDuration()) {
                        seekPosition = videoview.getDuration() - 5000;
                    }
                    videoview.seekTo(seekPosition);
                    danmuFragment.seek();
                    if (videoview.isCompletedState()) {
                        videoview.start();
                        danmuFragment.resume();
                    }
                    seekPosition = 0;
                } else {
                    seekPosition += 5000;
                    tvType.setText("快进");
                    // Clamped so the target never passes the duration.
                    if (seekPosition > videoview.getDuration()) {
                        seekPosition = videoview.getDuration();
                    }
                    tvValue.setText(DateUtils.formatTime(seekPosition / 1000) + "/"
                            + DateUtils.formatTime(videoview.getDuration() / 1000));
                }
            }
        });

        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean up, boolean down) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each event moves brightness by 5 within 0 to 100. For example, 98 becomes 100,
                // not 103.
                int brightness = videoview.getBrightness(VideoDetailActivity.this);
                brightness += 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoview.setBrightness(VideoDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (down) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean up, boolean down) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each event lowers brightness by 5, never below 0, and shows the new percentage.
                int brightness = videoview.getBrightness(VideoDetailActivity.this);
                brightness -= 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoview.setBrightness(VideoDetailActivity.this, brightness);
                tvType.setText("亮度");
                tvValue.setText(brightness + "%");
                if (down) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean up, boolean down) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each event raises volume by 10, capped at 100, and shows it before applying it.
                int volume = videoview.getVolume();
                volume = (volume + 10);
                if (volume > 100) {
                    volume = 100;
                }
                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);
                if (down) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });

        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean up, boolean down) {
                if (up) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                // Each event lowers volume by 10, floored at 0.
                int volume = videoview.getVolume();
                volume = (volume - 10);
                if (volume < 0) {
                    volume = 0;
                }
                tvType.setText("音量");
                tvValue.setText(volume + "%");
                videoview.setVolume(volume);
                if (down) {
                    layoutChange.setVisibility(View.GONE);
                }
            }
        });
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean up, boolean down) {
                // A network type of -1 means no connection; a tap then shows a message instead of
                // toggling the controls.
                if (NetworkUtils.getNetworkType(mContext) != -1) {
                    mediaController.toggle(false);
                } else if (NetworkUtils.getNetworkType(mContext) == -1) {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // An analytics event records whether the back came from a buyer, then the normal
                // back handling runs.
                if (hasBought) {
                    MobclickAgent.onEvent(mContext, "video_havebuy_back");
                } else {
                    MobclickAgent.onEvent(mContext, "video_nobuy_back");
                }
                onBackPressed();
            }
        });
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onShow() {
                // Showing the board enters full screen and hiding it returns to portrait; each
                // flips isFullScreen.
                changeToFullScreen();
            }

            @Override
            public void onHide() {
                changeToPortrait();
            }
        });
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo(plId);
            }
        });
        videoListHolder.ivDownloadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position -1 with isAll true selects the batch path once permission is granted.
                requestDownload(-1, true);
            }
        });
        //讨论区输入框相关
        faceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the input first so the emoji panel has a target. The keyboard is
                // hidden in either case.
                if (faceContainer.getVisibility() == View.GONE) {
                    discussInput.requestFocus();
                    // With the keyboard open, opening the panel is deferred to the layout listener
                    // through pendingInputShow.
                    if (isKeyboardShown) {
                        pendingInputShow = true;
                    } else {
                        faceContainer.setVisibility(View.VISIBLE);
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(discussInput.getWindowToken(), 0);
                    }
                } else {
                    discussInput.clearFocus();
                    faceContainer.setVisibility(View.GONE);
                }
            }
        });

        faceViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the dot at the selected page's position is marked; the dots must match the
                // pages one to one.
                for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                    faceDotsContainer.getChildAt(i).setSelected(false);
                }
                faceDotsContainer.getChildAt(position).setSelected(true);
            }
        });
        discussInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceContainer.setVisibility(View.GONE);
            }
        });
        sendCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //禁用控件防止重复提交，回调成功或失败后再重新设为可用
                sendCommentView.setEnabled(false);
                // The raw text is checked only for blankness; the 100-character limit counts the
                // untrimmed text.
                String question = discussInput.getText().toString();
                // Each rejection re-enables the button; a sent comment re-enables it in either
                // submitComment callback.
                if (!TextUtils.isEmpty(question.trim())) {
                    if (question.length() <= 100) {
                        submitComment(question);
                    } else {
                        sendCommentView.setEnabled(true);
                        Toast.makeText(VideoDetailActivity.this, "提问不能超过100字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    sendCommentView.setEnabled(true);
                    discussInput.setText("");
                    Toast.makeText(VideoDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onResume() {
        // Playback resumes only from the paused state. The start time is reset so the next record
        // counts only time since resuming.
        if (videoview.isPauseState()) {
            videoview.start();
            danmuFragment.resume();
            playStartTime = System.currentTimeMillis() / 1000;
        }
        MobclickAgent.onPageStart("视频详情页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("视频详情页面");
        hideLoading();
        super.onPause();
        // The player is paused on leaving the page, and for a buyer the position reached so far is
        // uploaded.
        if (videoview != null) {
            videoview.pause();
            danmuFragment.pause();
            if (hasBought) {
                uploadPlayRecord(currentVid, playStartTime, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initData and initViews.
        unregisterReceiver(networkReceiver);
        EventBus.getInstance().unregister(this);
        AppCache.remove(this, "APP_SHARE_KEY");
        orientationListener.disable();
        // Drops every pending countdown tick, network recheck and download message, so none runs
        // after the page is gone.
        playHandler.removeCallbacksAndMessages(null);
        if (videoview != null) {
            //释放播放器
            videoview.release(true);
        }
    }

    @Override
    public void onRefresh() {
        commentPage = 1;
        //加载视频讨论区数据
        loadComments(Integer.parseInt(discussVid));
    }

    /**
     * 加载更多讨论
     */
    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and rolled back on error.
        commentPage++;
        // The load-more request asks for normal comments (second argument 0) of discussVid at the
        // advanced page.
        apiService.getVideoCommentData(Integer.parseInt(discussVid), 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onError(int code, String message) {
                // The page that failed is asked for again by the next load-more.
                commentPage--;
                refreshLayout.loadMoreComplete();
                hideLoading();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                VideoCommentBeanNew mData = response.getData();
                List<VideoCommentBeanNew.DataBean> list = mData.getData();
                // The new page is appended, so earlier pages stay in the list.
                if (list != null) {
                    normalComments.addAll(list);
                }
                normalDiscussAdapter.notifyDataSetChanged();
                refreshLayout.loadMoreComplete();
                hideLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the share SDK before handling its own codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 5008 covers ExerciseOnlineActivity and ReExerciseActivity2. A countdown paused
        // at 1 to 5 seconds continues from there.
        if (requestCode == 5008) {
            //从做题页面返回后继续倒计时
            if (countdownSeconds > 0 && countdownSeconds <= 5) {
                playHandler.post(countdownRunnable);
            }
            // Changed progress reloads the detail without switching episodes and passes the change
            // on to the caller.
            if (resultCode == ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED) {
                refreshVideoDetail(false);
                Intent intent = new Intent();
                intent.putExtra("module_id", moduleId);
                setResult(ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, intent);
            }
        }
        // RESULT_NEXT_VIDEO is handled whatever the request code: reload, then select the next
        // episode, or wrap to the first.
        if (resultCode == ExerciseOnlineActivity.RESULT_NEXT_VIDEO) {
            refreshVideoDetail(true);
        }
        // Playback is retried on return from settings whatever was changed there; playVideo checks
        // the preference again.
        if (requestCode == REQUEST_SETTINGS_PLAY) {
            playVideo(plId);
        }
        if (requestCode == REQUEST_SETTINGS_DOWNLOAD) {
            // The pending download resumes only if mobile-data use was enabled in settings: a batch
            // download queues the whole course again, a single one its video.
            if (PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH")) {
                if (isBatchDownload) {
                    downloadAll();
                } else {
                    PolyvVideoVO.loadVideo(downloadPlId, videoLoadedListener);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handler created on the thread that builds the activity. It carries the countdown, network
     * rechecks and download messages, so their updates run there.
     */
    public Handler playHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    long current = msg.getData().getLong("current");
                    long total = msg.getData().getLong("total");
                    // Percent is rounded down. For example, current 2500000 of total 10000000
                    // gives 25.
                    int percent = (int) ((100 * current) / total);
                    int bitrate = msg.getData().getInt("bitrate");

                    String vid = msg.getData().getString("vid");
                    //写入下载进度
                    downloadManager.updatePercent(msg.getData().getString("pl_id"), bitrate, percent);
                    String title = msg.getData().getString("title");
                    notificationView.setTextViewText(R.id.tv_title, title);
                    notificationView.setTextViewText(R.id.tv_percent, percent + "%");
                    notificationView.setProgressBar(R.id.notificationProgress, (int) total, (int) current, false);
                    // The notification id is the numeric vid, so each video updates its own
                    // notification.
                    notificationManager.notify(Integer.parseInt(vid), notification);
                    break;
                case MSG_SUCCESS:
                    VideoDownloadInfo info = (VideoDownloadInfo) msg.obj;
                    //下载成功，写入下载百分比100
                    downloadManager.updatePercent(info.getVid(), info.getBitrate(), 100);
                    // On success the record moves from downloading to finished; the finished
                    // record is added only once.
                    downloadManager.deleteDownloading(info);
                    if (!downloadManager.isFinished(info.getVid())) {
                        downloadManager.addFinished(info);
                    }
                    // In batch mode success notifications are not updated; the list is refreshed
                    // in either mode.
                    if (!isBatchDownload) {
                        notificationView.setTextViewText(R.id.tv_title, "视频下载成功");
                        notificationView.setTextViewText(R.id.tv_percent, 100 + "%");
                        notificationView.setProgressBar(R.id.notificationProgress, 100, 100, false);
                        notificationManager.notify(Integer.parseInt(msg.getData().getString("vid")), notification);
                    }
                    videoListAdapter.notifyDataSetChanged();
                    break;
                case MSG_FAILED:
                    // A failure resets the notification for that vid to a failed title and 0%.
                    notificationView.setTextViewText(R.id.tv_title, "视频下载失败");
                    notificationView.setTextViewText(R.id.tv_percent, 0 + "%");
                    notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
                    notificationManager.notify(Integer.parseInt(msg.getData().getString("vid")), notification);
                    break;

            }
        }
    };

    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrement first: starting at 5, ticks show 4, 3, 2, 1 and 0 a second apart, and the
            // sixth tick reaches -1 and switches. A value of 0 or below is therefore never resumed
            // elsewhere.
            if (--countdownSeconds >= 0) {
                String videoWaite = String.format(getString(R.string.wait_for_next_video), countdownSeconds);
                SpannableString waiteTime = new SpannableString(videoWaite);
                waiteTime.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_color)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWaiteTime.setText(waiteTime);
                //倒计时未结束，循环继续
                playHandler.postDelayed(countdownRunnable, 1000);
            } else {
                // The list highlight moves first, then switchVideo plays the next episode at once,
                // since isRefreshList is false.
                videoListAdapter.setPlayingPosition(currentIndex + 1);
                switchVideo(currentIndex + 1, false);
            }
        }
    };

    /**
     * Retunes the bit rate on connectivity changes while a video is playing: ziDong on Wi-Fi,
     * liuChang on mobile. Each change sets isSeekSuppressed so the position is kept.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        public NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From Lollipop on only the active network is consulted; older versions query Wi-Fi
            // and mobile separately.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // No active network is rechecked after one second. The recheck only lowers the bit
                // rate for mobile and reports when there is still no network.
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            //wifi网络
                            if (videoview != null && videoview.isPlaying()) {
                                //切换码率
                                isSeekSuppressed = true;
                                videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                            }
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            //移动网络
                            if (videoview != null && videoview.isPlaying()) {
                                isSeekSuppressed = true;
                                videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                            }
                        }
                    } else {
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    //暂无可用网络，1秒后再检查
                    playHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager cManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
                            if (networkInfo == null) {
                                Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                            } else if (networkInfo.isConnected()) {
                                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    //移动网络
                                    if (videoview != null && videoview.isPlaying()) {
                                        isSeekSuppressed = true;
                                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                                    }
                                }
                            }
                        }
                    }, 1000);

                }
            } else {
                // Pre-Lollipop path: Wi-Fi wins over mobile when both report connected.
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        isSeekSuppressed = true;
                        videoview.changeBitRate(PolyvBitRate.ziDong.getNum());
                    }
                } else if (mobileNetInfo.isConnected()) {
                    if (videoview != null && videoview.isPlaying()) {
                        isSeekSuppressed = true;
                        videoview.changeBitRate(PolyvBitRate.liuChang.getNum());
                    }
                } else {
                    Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onDownloadClick(int position, boolean isAll) {
        //下载视频
        requestDownload(position, isAll);
    }

    @Override
    public void onExerciseClick(int position) {
        // Uses the tapped row's video, not the playing one.
        VideoDetailBean.VideosBean video = videos.get(position);
        int questionNum = 0;
        if (video.getQuestion_num() != null) {
            questionNum = Integer.parseInt(video.getQuestion_num());
        }
        // The state is 1 while questions remain, -1 when the video has no questions, and 0
        // when all questions are done. The same derivation is repeated in switchVideo and
        // getVideoDetailData. It is kept local: exerciseState belongs to the playing video.
        int rowExerciseState;
        if (video.getComplete_question() < questionNum) {
            rowExerciseState = 1;
        } else if (questionNum == 0) {
            rowExerciseState = -1;
        } else {
            rowExerciseState = 0;
        }
        // Only buyers may do exercises. Opening an exercise cancels the countdown, and returning
        // resumes it through request 5008.
        if (hasBought) {
            switch (rowExerciseState) {
                case -1:
                    Toast.makeText(mContext, "本课程暂未提供习题", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    showReExerciseDialog(video.getVid());
                    break;
                case 1:
                    //移除所有的待执行消息
                    playHandler.removeCallbacks(countdownRunnable);
                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("vid", Integer.parseInt(video.getVid()));
                    bundle.putString("from", "视频");
                    intent.putExtras(bundle);
                    //返回课程详情页面时刷新数据
                    startActivityForResult(intent, 5008);
                    break;
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能做题，快去购买吧", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onVideoPlay(int position) {
        //视频播放
        if (hasBought || videos.get(position).getIsfree().equals("1")) {
            //用户已经购买或者本视频为免费视频的情况下可直接播放
            switchVideo(position, true);
        }
    }

    @Override
    public void onLikeClick() {
        // A like is sent only when the current video is not yet liked (0).
        if (videos.get(currentIndex).getLiked() == 0) {
            likeVideo(videos.get(currentIndex).getVid());
        } else {
            Toast.makeText(mContext, "您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShare() {
        showShareDialog(videoTitle, coverImage);
    }

    @Override
    public void onIndexSelected(RecycleVideoIndexAdapter.ViewHolder holder) {
        //将选中的索引滚动到中间
        indexList.smoothScrollBy(holder.itemView.getLeft() - ScreenUtil.getScreenWidth(mContext) / 2 + holder.itemView.getWidth() / 2, 0);
        // Relies on indexItems and videos sharing positions.
        indexTitleView.setText(indexItems.get(holder.getAdapterPosition()).getTitle());
        videoNameView.setText(videos.get(holder.getAdapterPosition()).getTitle());
        // Comments restart at page 1 for the newly selected episode.
        commentPage = 1;
        // Selecting an index changes which video's comments are shown. It does not change the
        // playing video, which stays in currentVid.
        discussVid = videos.get(holder.getAdapterPosition()).getVid();
        loadComments(Integer.parseInt(discussVid));
    }

    @Override
    public void onBitRateChange() {
        //切换码率后不再跳到上次播放位置
        isSeekSuppressed = true;
    }

    @Override
    public void onEvent(Event<Boolean> event) {
        // Any Boolean event on the bus hides the loading indicator, such as the one the share
        // buttons show.
        hideLoading();
    }

    @SuppressLint("NewApi")
    private void initVideoView() {
        Point point = new Point();
        // Reads the display size once; later player sizes reuse these values.
        getWindowManager().getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        aspectRatio = 1.7777778F;
        // Width over 16:9, rounded up. For example, 1080 / 1.7777778 = 607.5, giving 608.
        videoHeight = (int) Math.ceil(screenWidth / aspectRatio);
        //适配videoView的大小
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, videoHeight));

        // 添加弹幕
        initDanmu();

// 缓冲时显示圆形进度条
        videoview.setMediaBufferingIndicator(layoutProgress);
// 设置自定义分享 监听器
        mediaController.setOnShareListener(this);

// 设置 切换码率的监听器
        mediaController.setOnBitRateChangeListener(this);
// 设置点赞监听器
        mediaController.setOnLikeClickListener(this);
// 设置开启手势监听器控制快进，快退，调整音量，亮度
        videoview.setNeedGestureDetector(true);
//添加视频控制区
        videoview.setMediaController(mediaController);

        videoview.setOpenPreload(true, 2);

// 设置自动续播
        videoview.setAutoContinue(true);

    }

    /**
     * 添加弹幕Fragment
     */
    private void initDanmu() {
        danmuFragment = new DanmuFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added to fl_danmu under a tag. The field holds the instance directly, so callers need
        // not look it up.
        ft.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
        ft.commit();
    }

    private void showEvaluateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = dialog.getWindow();
        // The content is set after show(), once the dialog has built its window, so the dialog's
        // own setup does not replace the custom layout.
        dialog.show();
        window.setContentView(R.layout.alertdialog_course_evaluate);
        final LinearLayout evaluateContainer = (LinearLayout) window.findViewById(R.id.ll_evaluate_container);
        final TextView levelView = (TextView) window.findViewById(R.id.tv_evaluate_level);
        TextView tvSure = (TextView) window.findViewById(R.id.tv_sure);
        // Each star carries its index as a tag. The click handler maps index j to score j + 1.
        for (int i = 0; i < evaluateContainer.getChildCount(); i++) {
            evaluateContainer.getChildAt(i).setTag(Integer.valueOf(i));
            evaluateContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping the third star (j = 2) gives score 3 and lights stars 0
                    // to 2. Stars 3 and 4 return to their position-specific drawables.
                    final int j = (Integer) v.getTag();
                    evaluateScore = j + 1;
                    switch (j) {
                        case 0:
                            levelView.setText("较差");
                            break;
                        case 1:
                            levelView.setText("普通");
                            break;
                        case 2:
                            levelView.setText("良好");
                            break;
                        case 3:
                            levelView.setText("推荐");
                            break;
                        case 4:
                            levelView.setText("优秀");
                            break;
                    }
                    for (int i = 0; i <= j; i++) {
                        ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_choosed);
                    }
                    // Star 0 has no reset case; it is never above j.
                    for (int i = evaluateContainer.getChildCount() - 1; i > j; i--) {
                        switch (i) {
                            case 1:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_second);
                                break;
                            case 2:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_third);
                                break;
                            case 3:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_forth);
                                break;
                            case 4:
                                ((ImageView) evaluateContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_fifth);
                                break;
                        }
                    }
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the chosen score for the course; the dialog closes at once without
                    // waiting for the reply.
                    apiService.commitCourseEvaluation(Integer.parseInt(cid), evaluateScore).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onError(int code, String message) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // On success the rating prompt gives way to the user's own score,
                            // lighting one result star per point.
                            courseIntroHolder.llEvaluateAllContainer.setVisibility(View.GONE);
                            courseIntroHolder.tvUserEvaluateNum.setText(evaluateScore + ".0");
                            for (int i = 0; i < evaluateScore; i++) {
                                ((ImageView) courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
                            }
                            courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
                            Toast.makeText(mContext, "评价成功！", Toast.LENGTH_SHORT).show();

                        }
                    });
                    dialog.dismiss();
                }
            });
        }
    }

    private void setCourseIntro(VideoDetailBean data, int is_buy) {
        //视频标题与简介
        courseIntroHolder.tvTitle.setText(data.getTitle());
        // Fills the intro page from the detail. The progress part below shows only for a buyer.
        courseIntroHolder.tvCourseIntro.setText(data.getDesc());
        courseIntroHolder.tvLearnedNum.setText("" + data.getBuyer_num());
        courseIntroHolder.tvTeacherName.setText(data.getAuthor());
        courseIntroHolder.tvVideoNum.setText(data.getTotal_video_num() + "集");
        courseIntroHolder.tvExerciseNum.setText(data.getQuestion_num() + "题");
        courseIntroHolder.tvEvaluateNum.setText(data.getStar());
        //按平均分显示评分，有小数时最后一颗显示半星
        float actualEvaluateNum = Float.parseFloat(data.getStar());
        // Any fraction rounds up with a half star last. For example, "3.2" gives three full stars
        // and a half fourth; "4.0" gives four full.
        int flag = 0;
        int starCount = (int) actualEvaluateNum;
        if (actualEvaluateNum != starCount) {
            flag = 1;
            starCount = (int) actualEvaluateNum + 1;
        }
        for (int i = 0; i < starCount; i++) {
            if (i == starCount - 1 && flag != 0) {
                ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_half);
            } else {
                ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
            }
        }
        // Stars from starCount on are shown empty.
        for (int i = starCount; i < courseIntroHolder.llEvaluateResultContainer.getChildCount(); i++) {
            ((ImageView) courseIntroHolder.llEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_not_choosed);
        }
        //已经购买
        if (is_buy == 1) {
            // A buyer sees the rating prompt until a rating exists (user_star 0), then their own
            // score.
            if (data.getUser_star() == 0) {
                //还没有评价
                courseIntroHolder.llEvaluateAllContainer.setVisibility(View.VISIBLE);
            } else {
                //已经评价过了，显示用户评分
                courseIntroHolder.tvUserEvaluateNum.setText(data.getUser_star() + ".0");
                for (int i = 0; i < data.getUser_star(); i++) {
                    ((ImageView) courseIntroHolder.llUserEvaluateResultContainer.getChildAt(i)).setImageResource(R.drawable.icon_evaluate_result_choosed);
                }
                courseIntroHolder.llUserEvaluateResultAllContainer.setVisibility(View.VISIBLE);
            }
            courseIntroHolder.llVideoProgressContainer.setVisibility(View.VISIBLE);
            courseIntroHolder.llExerciseProgressContainer.setVisibility(View.VISIBLE);
            // 视频学习进度
            int completedVideoNum = data.getComplete_video();
            // Progress is a percentage. A value between 0 and 1 animates to 1 so small progress
            // stays visible. For example, 1 of 150 videos is 0.67%, shown as 1.
            float completedVideo = (float) (completedVideoNum) / Integer.parseInt(data.getTotal_video_num());
            float videoLeanredPercent = completedVideo * 100;
            ValueAnimator videoProgressAnimator;
            if (videoLeanredPercent < 1 && videoLeanredPercent > 0) {
                videoProgressAnimator = ValueAnimator.ofFloat(0, 1);
            } else {
                videoProgressAnimator = ValueAnimator.ofFloat(0, videoLeanredPercent);
            }
            videoProgressAnimator.setDuration(300);
            videoProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float nowProgress = (Float) animation.getAnimatedValue();
                    // The animated value is cut to an int for the progress bar.
                    courseIntroHolder.pbVideoLearn.setProgress((int) nowProgress);
                }
            });
            videoProgressAnimator.start();
            courseIntroHolder.tvVideoLearned.setText(String.valueOf(completedVideoNum));
            courseIntroHolder.tvVideoTotal.setText(data.getTotal_video_num());
            //习题完成进度
            int completedExerciseNum = data.getComplete_question();
            // Exercise progress is derived and shown the same way, from complete_question over
            // question_num.
            float completedExercise = (float) completedExerciseNum / Integer.parseInt(data.getQuestion_num());
            float exerciseLearnedPercent = completedExercise * 100;
            ValueAnimator exerciseProgressAnimator;
            if (exerciseLearnedPercent < 1 && exerciseLearnedPercent > 0) {
                exerciseProgressAnimator = ValueAnimator.ofFloat(0, 1);
            } else {
                exerciseProgressAnimator = ValueAnimator.ofFloat(0, exerciseLearnedPercent);
            }
            exerciseProgressAnimator.setDuration(300);
            exerciseProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float nowProgress = (Float) animation.getAnimatedValue();
                    courseIntroHolder.pbExerciseComplete.setProgress((int) nowProgress);
                }
            });
            exerciseProgressAnimator.start();
            courseIntroHolder.tvExerciseComplete.setText(String.valueOf(completedExerciseNum));
            courseIntroHolder.tvExerciseTotal.setText(data.getQuestion_num());
        }
    }

    private void showReExerciseDialog(final String vid) {
        exerciseDoneDialog = new AlertDialog.Builder(mContext).create();
        final Window window = exerciseDoneDialog.getWindow();
        // As in the rating dialog, the content is set after show(); the width is then set to 84%
        // of the display.
        exerciseDoneDialog.show();
        window.setContentView(R.layout.alertdialog_notitle);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(p);
        TextView tvInfo = (TextView) window.findViewById(R.id.tv_info);
        // The dialog text notes that reviewing questions earns no points.
        tvInfo.setText("本节题目已全部做完，复习题目将不会获得积分");
        Button btnSure = (Button) window.findViewById(R.id.btn_sure);
        btnSure.setText("去做题");
        btnSure.setTextColor(Color.rgb(0, 183, 238));
        final Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReExerciseActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                intent.putExtras(bundle);
                //移除所有的待执行消息
                playHandler.removeCallbacks(countdownRunnable);
                startActivityForResult(intent, 5008);
                exerciseDoneDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exerciseDoneDialog.dismiss();
            }
        });
    }

    private void submitComment(String question) {
        // The comment goes to discussVid, the episode being viewed, not the one playing.
        apiService.submitVideoComment(Integer.parseInt(discussVid), question).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String message) {
                sendCommentView.setEnabled(true);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success the panel and keyboard close and page 1 of the comments is reloaded
                // so the new comment appears.
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    faceContainer.setVisibility(View.GONE);
                }
                discussInput.clearFocus();
                commentPage = 1;
                loadComments(Integer.parseInt(discussVid));
                discussInput.setText("");
                discussInput.clearFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(discussInput.getWindowToken(), 0);
                }
                sendCommentView.setEnabled(true);
            }
        });
    }

    private void addToShopCar(String cid) {
        apiService.postAddShopCar(cid, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                Toast.makeText(mContext, "课程已成功加入购物车", Toast.LENGTH_SHORT).show();
                // Changes the button into a cart link and makes back report a cart change to the
                // caller.
                inCart = true;
                btnAddcart.setText("前往购物车");
                cartChanged = true;
            }
        });
    }

    private void submitOrder(String cid) {
        // The order holds just this course; the returned id is handed to the confirmation screen.
        apiService.postSubmitOrder(cid, "", "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press outside the input area closes the keyboard if it is open, otherwise the emoji
        // panel. Returning true consumes that press, so it reaches no view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (TouchUtil.isTouchOutside(inputLayout, ev)) {
                if (isKeyboardShown) {
                    if (inputMethodManager != null) {
                        //清除edittext的焦点
                        discussInput.clearFocus();
                        //将软键盘隐藏
                        inputMethodManager.hideSoftInputFromWindow(discussInput.getWindowToken(), 0);
                        return true;
                    }
                } else {
                    if (faceContainer.getVisibility() == View.VISIBLE) {
                        discussInput.clearFocus();
                        faceContainer.setVisibility(View.GONE);
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadComments(int vid) {
        // Two requests run at once: hot comments (type 1, page 1, size 20) and a page of normal
        // ones (type 0). Their callbacks may arrive in any order.
        hotComments.clear();
        //热门讨论
        apiService.getVideoCommentData(vid, 1, 1, 20).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onError(int code, String message) {
                refreshLayout.refreshComplete();
                hotDiscussLine.setVisibility(View.GONE);
                hotDiscussAdapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                VideoCommentBeanNew mData = response.getData();
                List<VideoCommentBeanNew.DataBean> list = mData.getData();
                if (list != null) {
                    hotComments.addAll(list);
                }
                // The hot heading shows only above hot comments of this episode.
                hotDiscussLine.setVisibility(hotComments.isEmpty() ? View.GONE : View.VISIBLE);
                // Adapters are told whether the course is bought before they redraw.
                hotDiscussAdapter.setIsBuy(hasBought);
                hotDiscussAdapter.notifyDataSetChanged();
                refreshLayout.refreshComplete();
                hideLoading();
            }
        });
        //普通讨论
        apiService.getVideoCommentData(vid, 0, commentPage, commentPageSize).enqueue(new HttpCallback<BaseResponse<VideoCommentBeanNew>>() {
            @Override
            public void onError(int code, String message) {
                // A failure shows the empty placeholder and a zero count.
                noDiscussContainer.setVisibility(View.VISIBLE);
                normalComments.clear();
                pagerAdapter.setTabTitle(mContext, tlTab, 2, "提问(" + 0 + ")");
                commentsNumView.setText(String.valueOf(0));
                normalDiscussAdapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoCommentBeanNew>> call, BaseResponse<VideoCommentBeanNew> response) {
                // Page 1 replaces the list, so old comments stay until the new response arrives.
                // Other pages append.
                if (commentPage == 1) {
                    normalComments.clear();
                }
                VideoCommentBeanNew mData = response.getData();
                List<VideoCommentBeanNew.DataBean> list = mData.getData();
                int commentNum = mData.getPage().getTotal();
                commentsNumView.setText(String.valueOf(commentNum));
                // Counts over 999 are capped in the tab title. For example, 1500 shows "提问(999+)",
                // while the header shows the full 1500.
                if (commentNum > 999) {
                    pagerAdapter.setTabTitle(mContext, tlTab, 2, "提问(" + 999 + "+)");
                } else {
                    pagerAdapter.setTabTitle(mContext, tlTab, 2, "提问(" + commentNum + ")");
                }
                if (list != null) {
                    normalComments.addAll(list);
                }
                // The empty placeholder shows when this episode has no comments.
                noDiscussContainer.setVisibility(normalComments.isEmpty() ? View.VISIBLE : View.GONE);
                normalDiscussAdapter.setIsBuy(hasBought);
                normalDiscussAdapter.notifyDataSetChanged();
                // Scrolls back to the top after each load.
                discussList.setSelection(0);
                hideLoading();
            }
        });
    }

    private void switchVideo(int position, boolean isRefreshList) {

        // A pending countdown tick is removed first and the countdown cleared, so nothing (an
        // exercise's return, the share dialog) resumes it after a manual switch.
        playHandler.removeCallbacks(countdownRunnable);
        countdownSeconds = 0;
        // The record for the outgoing video is uploaded before playback stops, which resets the
        // position, and before currentVid and playStartTime are replaced below.
        uploadPlayRecord(currentVid, playStartTime, videoview.getCurrentPosition() / 1000, (int) (System.currentTimeMillis() / 1000 - playStartTime));
        videoview.stopPlayback();
        // Nothing of the new video has played yet; onPrepared sets the start time again.
        playStartTime = 0;
        // Playing state moves to the chosen episode: plId, titles, cover and exercise state.
        VideoDetailBean.VideosBean videoItem = videos.get(position);
        plId = videoItem.getPl_id();
        videoTitle = videoItem.getTitle();
        tvVideoName.setText("即将播放 : " + videoTitle);
        coverImage = videoItem.getImg();
        int questionNum = 0;
        if (videoItem.getQuestion_num() != null) {
            questionNum = Integer.parseInt(videoItem.getQuestion_num());
        }
        if (videoItem.getComplete_question() < questionNum) {
            exerciseState = 1;
        } else if (questionNum == 0) {
            exerciseState = -1;
        } else {
            exerciseState = 0;
        }
        // Selection moves from the old index to the new one before currentIndex is overwritten;
        // the reverse order would clear the new item.
        indexItems.get(currentIndex).setSelected(false);
        indexItems.get(position).setSelected(true);
        indexAdapter.notifyDataSetChanged();
        currentIndex = position;
        currentVid = videoItem.getVid();
        // Like state and count follow the chosen episode.
        mediaController.setLikeState(hasBought, videoItem.getLiked() == 1, videoItem.getLike());
        commentPage = 1;
        // With isRefreshList true the overlay waits for a tap on tvPlay. With false, as in the
        // countdown, playback starts at once.
        if (isRefreshList) {
            if (tvWaiteTime.getVisibility() == View.VISIBLE) {
                tvWaiteTime.setVisibility(View.GONE);
            }
            if (llVideoContainer.getVisibility() == View.VISIBLE) {
                llVideoContainer.setVisibility(View.GONE);
            }
            if (tvVideoName.getVisibility() == View.GONE) {
                tvVideoName.setVisibility(View.VISIBLE);
            }
            if (tvPlay.getVisibility() == View.GONE) {
                tvPlay.setVisibility(View.VISIBLE);
            }
            if (rlNextVideo.getVisibility() == View.GONE) {
                rlNextVideo.setVisibility(View.VISIBLE);
            }
        } else {
            playVideo(plId);
        }
    }

    private void playVideo(String plId) {
        //移除所有的待执行消息，倒计时清零，返回时不再续上
        playHandler.removeCallbacks(countdownRunnable);
        countdownSeconds = 0;

        // -1 means no network. Mobile playback needs the "CARD_NET_SWITCH" preference; otherwise a
        // dialog offers settings.
        int networkState = NetworkUtils.getNetworkType(mContext);
        boolean isCardNetRequested = PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH");
        if (networkState != -1) {
            if (networkState != ConnectivityManager.TYPE_WIFI) {
                if (isCardNetRequested) {
                    //网络为流量
                    if (tvVideoName.getVisibility() == View.VISIBLE) {
                        tvVideoName.setVisibility(View.GONE);
                    }
                    if (tvPlay.getVisibility() == View.VISIBLE) {
                        tvPlay.setVisibility(View.GONE);
                    }
                    rlNextVideo.setVisibility(View.GONE);
                    // The danmu fragment gets the video before the player starts, so it can follow
                    // from the first frame.
                    danmuFragment.setVideo(plId, videoview);
                    // Mobile data plays at liuChang and Wi-Fi at ziDong, matching the choices in
                    // NetworkChangeReceiver.
                    videoview.setVid(plId, PolyvBitRate.liuChang.getNum());
                    Toast.makeText(mContext, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                } else {
                    new MyDailogBuilder(mContext)
                            .setTitle("提示")
                            .setContent("当前无wifi，是否允许用流量播放")
                            .setNegativeButton("取消", new MyDailogBuilder.NegativeClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    if (countdownSeconds > 0 && countdownSeconds <= 5) {
                                        playHandler.post(countdownRunnable);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    // Settings opens with REQUEST_SETTINGS_PLAY, and
                                    // onActivityResult calls playVideo again on return.
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    startActivityForResult(intent, REQUEST_SETTINGS_PLAY);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                //网络为wifi
                if (tvVideoName.getVisibility() == View.VISIBLE) {
                    tvVideoName.setVisibility(View.GONE);
                }
                if (tvPlay.getVisibility() == View.VISIBLE) {
                    tvPlay.setVisibility(View.GONE);
                }
                rlNextVideo.setVisibility(View.GONE);
                danmuFragment.setVideo(plId, videoview);
                videoview.setVid(plId, PolyvBitRate.ziDong.getNum());
            }
        } else {
            //网络不可用
            Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    private void likeVideo(String vid) {
        apiService.postVideoLike(vid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The like count is a numeric string; after success it is raised by one locally,
                // not reloaded.
                String likesNum = String.valueOf(Integer.parseInt(videos.get(currentIndex).getLike()) + 1);
                videos.get(currentIndex).setLike(likesNum);
                mediaController.setVideoLikedNum(likesNum);
                videos.get(currentIndex).setLiked(1);
            }
        });
    }

    /**
     * 重新获取课程详情，playNext为true时切换到下一节
     */
    private void refreshVideoDetail(final boolean playNext) {
        // Reloads the detail for cid and vid; with playNext true it then selects the next episode.
        showLoading("正在加载中...");
        apiService.getVideoDeatailData(cid, vid).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onError(int code, String message) {
                // The switch happens even when the request fails. After the last episode it wraps
                // to the first with a message, and the overlay waits for a tap.
                if (playNext) {
                    if (currentIndex < videos.size() - 1) {
                        videoListAdapter.setPlayingPosition(currentIndex + 1);
                        switchVideo(currentIndex + 1, true);
                    } else if (currentIndex == videos.size() - 1) {
                        videoListAdapter.setPlayingPosition(0);
                        switchVideo(0, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoading();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean data = response.getData();
                // The list is replaced in place only by a non-empty response, so a failed or empty
                // reply keeps the old episodes.
                if (data.getVideos() != null && data.getVideos().size() != 0) {
                    videos.clear();
                    videos.addAll(data.getVideos());
                    videoListAdapter.notifyDataSetChanged();
                }
                // Exercise counts are refreshed so the footer row chooses exercise or review
                // correctly; missing counts become 0.
                if (data.getExercise() != null) {
                    exerciseId = data.getExercise().getId();
                    if (exerciseId != null) {
                        if (data.getExercise().getQ_num() != null) {
                            questionCount = Integer.parseInt(data.getExercise().getQ_num());
                        } else {
                            questionCount = 0;
                        }
                        if (data.getExercise().getDoX() != null) {
                            doneQuestionCount = Integer.parseInt(data.getExercise().getDoX());
                        } else {
                            doneQuestionCount = 0;
                        }
                    }
                }
                if (playNext) {
                    if (currentIndex < videos.size() - 1) {
                        videoListAdapter.setPlayingPosition(currentIndex + 1);
                        switchVideo(currentIndex + 1, true);
                    } else if (currentIndex == videos.size() - 1) {
                        videoListAdapter.setPlayingPosition(0);
                        switchVideo(0, true);
                        Toast.makeText(mContext, "这已经是最后一节了，已返回第一节", Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoading();
            }
        });
    }

    /**
     * 已购买时上报播放记录
     */
    private void uploadPlayRecord(String vid, long startTime, int position, int duration) {
        // A start time of 0 means the video has not played since it was chosen, so there is no
        // position to report (it would overwrite the saved one with 0).
        if (hasBought && startTime > 0) {
            apiService.postPlayEnd(vid, "" + position, "" + startTime, duration).enqueue(new HttpCallback<BaseResponse>() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionHelper, which decides between downloadVideo, the
        // rationale and the denial dialog.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void downloadVideo(int idx, boolean isAll) {
        startVideoDownload(idx, isAll);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStorageRationale(final PermissionRequest request) {
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("开启文件存储权限，允许视频下载到本地")
                .setPositiveButton("开启", new MyDailogBuilder.PositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        // Proceed re-asks the system for the permission; cancel ends the request.
                        request.proceed();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("拒绝", new MyDailogBuilder.NegativeClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        request.cancel();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 提示用户存储权限已被拒绝，引导到设置页面开启
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNeverAskAgain() {
        // After a denial, offers the system's app-details settings page for this package.
        new MyDailogBuilder(mContext)
                .setTitle("温馨提示")
                .setContent("文件存储权限被拒绝，请前往设置页面手动为学习助手开启权限。")
                .setPositiveButton("去开启", new MyDailogBuilder.PositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void startVideoDownload(int idx, boolean isAll) {
        // isBatchDownload marks batch mode. It changes how videoLoadedListener starts downloads
        // and suppresses success notifications.
        isBatchDownload = isAll;
        // Only buyers may download. The single path needs a download directory and a network;
        // mobile data also needs the preference.
        if (hasBought) {
            if (isAll) {
                downloadAll();
            } else if (downloadDir != null) {
                int networkState = NetworkUtils.getNetworkType(mContext);
                boolean isCardNetRequested = PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH");
                // Set before loadVideo, since showBitrateDialog reads them when a bit rate is
                // picked.
                downloadPlId = videos.get(idx).getPl_id();
                downloadIndex = idx;
                if (networkState != -1) {
                    if (networkState != ConnectivityManager.TYPE_WIFI) {
                        //网络为流量
                        if (isCardNetRequested) {
                            PolyvVideoVO.loadVideo(downloadPlId, videoLoadedListener);
                            Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                        } else {
                            new MyDailogBuilder(mContext)
                                    .setTitle("提示")
                                    .setContent("当前无wifi，是否允许用流量下载")
                                    .setSingleButton().setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    // Settings opens with REQUEST_SETTINGS_DOWNLOAD, and
                                    // onActivityResult loads downloadPlId again if mobile data was
                                    // allowed.
                                    Intent intent = new Intent(mContext, SettingActivity.class);
                                    startActivityForResult(intent, REQUEST_SETTINGS_DOWNLOAD);
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }
                    } else {
                        PolyvVideoVO.loadVideo(downloadPlId, videoLoadedListener);
                    }
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestDownload(int position, boolean isAll) {
        // PermissionHelper runs downloadVideo only after storage permission is granted. A
        // rationale or a denial routes to the annotated methods below.
        PermissionHelper.requestStoragePermissionsFor(this, position, isAll);
    }

    private void downloadAll() {
        // Batch mode is set first, so each loaded video starts at once without the bit-rate
        // dialog.
        isBatchDownload = true;
        boolean isBuy = hasBought;
        if (isBuy) {
            if (downloadDir != null) {
                int netWorkState = NetworkUtils.getNetworkType(mContext);
                boolean isCardNetRequested = PreferenceHelper.getBoolean(mContext, "CARD_NET_SWITCH");
                if (netWorkState != -1) {
                    if (netWorkState == ConnectivityManager.TYPE_WIFI) {
                        Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                        // loadVideo is called for every episode. downloadPlId and downloadIndex
                        // end at the last one, but the batch path finds each row by pl_id in
                        // startDownload.
                        for (int i = 0, len = videos.size(); i < len; i++) {
                            downloadPlId = videos.get(i).getPl_id();
                            downloadIndex = i;
                            PolyvVideoVO.loadVideo(downloadPlId, videoLoadedListener);
                        }
                    } else if (isCardNetRequested) {
                        Toast.makeText(mContext, "您正在使用流量下载", Toast.LENGTH_SHORT).show();
                        for (int i = 0, len = videos.size(); i < len; i++) {
                            downloadPlId = videos.get(i).getPl_id();
                            downloadIndex = i;
                            PolyvVideoVO.loadVideo(downloadPlId, videoLoadedListener);
                        }
                    } else {
                        // Without Wi-Fi or the preference, settings is offered; on return
                        // onActivityResult calls downloadAll again.
                        new MyDailogBuilder(mContext)
                                .setTitle("提示")
                                .setContent("当前无wifi，是否允许用流量下载")
                                .setSingleButton().setPositiveButton("前往设置", new MyDailogBuilder.PositiveClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                Intent intent = new Intent(mContext, SettingActivity.class);
                                startActivityForResult(intent, REQUEST_SETTINGS_DOWNLOAD);
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                } else {
                    Toast.makeText(mContext, "无网络连接", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "未检测到可用的下载路径，请到设置中心设置正确的下载路径", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "您尚未购买此课程，暂不能进行下载", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 获取课程视频详情数据
     */
    private void getVideoDetailData() {
        showLoading("正在加载中...");
        // First load of the detail: fills the episode list, decides the starting episode and
        // whether the course is bought, and fills every page.
        apiService.getVideoDeatailData(cid, vid).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onError(int code, String message) {
                hideLoading();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                VideoDetailBean data = response.getData();
                // Added to the list the adapter already holds, so later notifyDataSetChanged calls
                // show it.
                videos.addAll(data.getVideos());
                shareTitle = data.getTitle();
                sharePicUrl = data.getPic_url();
                int isBuy = data.getIs_buy();
                // A buyer opens on the episode-list tab.
                if (isBuy == 1) {
                    vpContainer.setCurrentItem(1);
                    hasBought = true;
                    //跳转到该章节播放
                    if (!TextUtils.isEmpty(vid)) {
                        // A given vid picks the matching episode, and the last match wins; if none
                        // matches, currentIndex keeps 0. Missing datelines are replaced by "" on
                        // the way.
                        int videoTotalNum = 0;
                        if (videos != null) {
                            videoTotalNum = videos.size();
                        }
                        for (int i = 0; i < videoTotalNum; i++) {
                            VideoDetailBean.VideosBean video = videos.get(i);
                            if (video.getDateline() == null) {
                                video.setDateline("");
                            }
                            if (vid.equals(video.getVid())) {
                                currentIndex = i;
                            }
                        }
                    } else {
                        //跳转到最后播放的章节
                        currentIndex = data.getLast_study();
                    }
                } else {
                    hasBought = false;
                    currentIndex = 0;
                }
                // The intro page needs isBuy to decide whether to show progress and the user's
                // rating.
                setCourseIntro(data, isBuy);
                int videoNum = 0;
                if (data.getVideo_num() != null) {
                    videoNum = Integer.parseInt(data.getVideo_num());
                }
                int totalVideoNum = 0;
                if (data.getTotal_video_num() != null) {
                    totalVideoNum = Integer.parseInt(data.getTotal_video_num());
                }
                // The smaller of video_num and total_video_num is shown as released. For example,
                // 12 and 20 show "12集（更新中）"; equal numbers show the fully-updated text.
                int newVideoNum = totalVideoNum > videoNum ? videoNum : totalVideoNum;
                int maxVideoNum = totalVideoNum > videoNum ? totalVideoNum : videoNum;
                videoListHolder.tvEp.setText(newVideoNum + "集");
                String updateStatus;
                if (newVideoNum < maxVideoNum) {
                    updateStatus = "（" + "更新中" + "）";
                } else {
                    updateStatus = "（" + "已全部更新" + "）";
                }
                videoListHolder.tvUpdateStatus.setText(updateStatus);
                // The start overlay is shown: name and play prompt visible, completion parts
                // hidden.
                if (tvVideoName.getVisibility() == View.GONE) {
                    tvVideoName.setVisibility(View.VISIBLE);
                }
                if (tvPlay.getVisibility() == View.GONE) {
                    tvPlay.setVisibility(View.VISIBLE);
                }
                llVideoContainer.setVisibility(View.GONE);
                tvWaiteTime.setVisibility(View.GONE);
                rlNextVideo.setVisibility(View.VISIBLE);
                //列表末尾添加综合练习条目
                if (data.getExercise() != null) {
                    // The course exercise footer is added only when the exercise has an id.
                    View exerciseView = LayoutInflater.from(mContext).inflate(R.layout.video_all_exercise_layout, null);
                    FrameLayout wrapper = (FrameLayout) exerciseView.findViewById(R.id.fl_container);
                    wrapper.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A buyer opens the exercise while done is below total, otherwise the
                            // review dialog. Non-buyers get a message.
                            if (hasBought) {
                                if (doneQuestionCount < questionCount) {
                                    //移除所有的待执行消息
                                    playHandler.removeCallbacks(countdownRunnable);
                                    Intent intent = new Intent(mContext, ExerciseOnlineActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("vid", Integer.parseInt(exerciseId));
                                    bundle.putString("from", "课程");
                                    intent.putExtras(bundle);
                                    //返回课程详情页面时刷新数据
                                    startActivityForResult(intent, 5008);
                                } else {
                                    showReExerciseDialog(exerciseId);
                                }
                            } else {
                                Toast.makeText(mContext, "您尚未购买此课程，不能进行综合练习", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The counts read here drive the footer click above; missing values count as
                    // 0.
                    exerciseId = data.getExercise().getId();
                    if (exerciseId != null) {
                        if (data.getExercise().getQ_num() != null) {
                            questionCount = Integer.parseInt(data.getExercise().getQ_num());
                        } else {
                            questionCount = 0;
                        }
                        if (data.getExercise().getDoX() != null) {
                            doneQuestionCount = Integer.parseInt(data.getExercise().getDoX());
                        } else {
                            doneQuestionCount = 0;
                        }
                        videoListHolder.lvVideo.addFooterView(exerciseView);
                    }
                }
                videoListAdapter.setIsBuy(hasBought);
                // Index items are numbered from 1 and zero-padded below 10, such as "01" and "10".
                // Only the starting episode is selected: currentIndex for a buyer, the first for a
                // non-buyer.
                for (int i = 1, len = videos.size(); i <= len; i++) {
                    RecycleVideoIndexAdapter.VideoIndexItem indexItem = indexAdapter.new VideoIndexItem();
                    if (hasBought) {
                        if (i - 1 == currentIndex) {
                            indexItem.setSelected(true);
                        } else {
                            indexItem.setSelected(false);
                        }
                    } else {
                        if (i == 1) {
                            indexItem.setSelected(true);
                        } else {
                            indexItem.setSelected(false);
                        }
                    }
                    if (i < 10) {
                        indexItem.setTitle("0" + i);
                        indexItems.add(indexItem);
                    } else {
                        indexItem.setTitle(String.valueOf(i));
                        indexItems.add(indexItem);
                    }
                }
                indexAdapter.refreshData(indexItems);
                // A buyer gets the comment input and no buy buttons. The current episode's title,
                // player id, vid, exercise state and like state are loaded here.
                if (hasBought) {
                    inputLayout.setVisibility(View.VISIBLE);
                    layoutBtn.setVisibility(View.GONE);
                    VideoDetailBean.VideosBean video = videos.get(currentIndex);
                    videoTitle = video.getTitle();
                    tvVideoName.setText("即将播放 : " + videoTitle);
                    plId = video.getPl_id();
                    currentVid = video.getVid();
                    int question_num = 0;
                    if (video.getQuestion_num() != null) {
                        question_num = Integer.parseInt(video.getQuestion_num());
                    }
                    if (video.getComplete_question() < question_num) {
                        exerciseState = 1;
                    } else if (question_num == 0) {
                        exerciseState = -1;
                    } else {
                        exerciseState = 0;
                    }
                    coverImage = video.getImg();
                    videoListAdapter.setPlayingPosition(currentIndex);
                    mediaController.setLikeState(hasBought, video.getLiked() == 1 ? true : false, video.getLike());

                } else {
                    //未购买时隐藏讨论输入框
                    inputLayout.setVisibility(View.GONE);
                    videoListAdapter.notifyDataSetChanged();
                    MobclickAgent.onEvent(mContext, "videodetail_nobuy");
                    layoutBtn.setVisibility(View.VISIBLE);
                    // A non-zero in_cart turns the cart button into a cart link.
                    int inCartStatus = data.getIn_cart();
                    if (inCartStatus == 0) {
                        inCart = false;
                    } else {
                        //处于购物车中
                        inCart = true;
                        btnAddcart.setText("前往购物车");
                    }
                    tvNowPrice.setText(data.getPrice());
                    tvOldPrice.setText(data.getYprice());
                    // The strike line is sized to the old-price container plus 2 px.
                    tvOldPriceLine.setWidth(StringUtils.measureWidth(llYpriceContainer) + 2);
                    // A non-buyer plays the course's try video, if any, under the course title.
                    // Comments and likes refer to the first episode.
                    if (data.getTry_video() != null) {
                        plId = data.getTry_video().getPl_id();
                    }
                    videoTitle = data.getTitle();
                    tvVideoName.setText("即将播放 : 预览视频");
                    coverImage = videos.get(0).getImg();
                    mediaController.setLikeState(hasBought, false, "0");
                    currentVid = videos.get(0).getVid();

                }
                hideLoading();
            }
        });

    }

    /*---------------------------下载视频布局-----------------------------*/
    public Video.OnVideoLoaded videoLoadedListener = new Video.OnVideoLoaded() {
        @Override
        public void onloaded(Video video) {
            // Called with the loaded video metadata; a null video is ignored.
            if (null == video) {
                return;
            }


            // One entry per bit rate the video offers. Bit rates are numbered from 1 in list
            // order, so the list size is the last one.
            String[] temp = BitRateEnum.getBitRateNameArray(video.getDfNum());
            List<CJKTVideo> titles = new ArrayList<>();
            for (int i = 0; i < temp.length; i++) {
                CJKTVideo cjktVideo = new CJKTVideo();
                cjktVideo.title = temp[i];
                titles.add(cjktVideo);
            }

            String vid = video.getVid();
            // Finished videos are skipped. For a known record, a running single download is
            // stopped and anything else restarts at the recorded bit rate.
            if (!downloadManager.isFinished(vid)) {
                if (downloadManager.isAdded(vid)) {
                    final VideoDownloadInfo info = downloadManager.getDownloadInfo(vid);
                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
                    if (downloader != null && downloadManager != null && downloader.isDownloading() && !isBatchDownload) {
                        downloader.stop();
                        videoListAdapter.notifyDataSetChanged();
                    } else {
                        startDownload(video, info.getBitrate());
                    }
                } else {
                    // A new video downloads at the last listed bit rate in batch mode; otherwise
                    // the user picks one.
                    if (isBatchDownload) {
                        //批量下载
                        startDownload(video, titles.size());
                    } else {
                        //列表单个下载
                        showBitrateDialog(video, titles);
                    }
                }

            }
        }
    };

    private void showBitrateDialog(final Video polyvVideo, final List<CJKTVideo> titles) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.alertdialog_singlechoice);
        // The window background is made transparent and its width set to 80% of the display after
        // show().
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(p);
        ListView listBitrate = (ListView) window.findViewById(R.id.list_bitrate);
        listBitrate.setAdapter(new VideoTitleAdapter(mContext, titles));
        listBitrate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // List position 0 is bit rate 1.
                final int bitrate = position + 1;
                // The record is built from the row at downloadIndex: duration, size at that bit
                // rate, question count (0 when missing), directory and dateline.
                final VideoDownloadInfo info = new VideoDownloadInfo(downloadPlId, polyvVideo.getDuration(), polyvVideo.getFileSize(bitrate), videos.get(downloadIndex).getQuestion_num() == null ? 0 : Integer.parseInt(videos.get(downloadIndex).getQuestion_num()), bitrate, downloadDir, "", videos.get(downloadIndex).getDateline());
                info.setTitle(videos.get(downloadIndex).getTitle());
                // The record is added only once per video; later starts reuse it.
                if (!downloadManager.isAdded(polyvVideo.getVid())) {
                    downloadManager.addDownloadFile(info);
                }
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videos.get(downloadIndex).getPl_id(), bitrate);
                // The listener is attached before start so no early progress is missed.
                setDownloadListener(downloader, info, videos.get(downloadIndex).getVid());
                downloader.start();
                videoListAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, "下载任务已经增加到队列", Toast.LENGTH_SHORT).show();
                // The notification opens the download list; it is built after the manager and
                // intent, which newDownloadNotification needs.
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent(mContext, DownloadListActivity.class);
                // The notification is removed when it is tapped. The tap opens
                // DownloadListActivity.
                notificationIntent = PendingIntent.getActivity(mContext, 0, intent, pendingIntentFlags());
                notification = newDownloadNotification();
                notificationView.setTextViewText(R.id.tv_title, videos.get(downloadIndex).getTitle());
                notificationView.setTextViewText(R.id.tv_percent, "0%");
                notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);
                // The first notification shows 0% under the episode title, keyed by the numeric
                // vid.
                notificationManager.notify(Integer.parseInt(videos.get(downloadIndex).getVid()), notification);
                dialog.dismiss();
            }
        });
    }

    private void startDownload(Video polyvVideo, int videoBitrate) {

        VideoDetailBean.VideosBean videoItem = null;
        // Finds the row whose pl_id matches the loaded video's id; the last match wins.
        for (VideoDetailBean.VideosBean video : videos) {
            if (video.getPl_id().equals(polyvVideo.getVid())) {
                videoItem = video;
            }
        }
        // Builds the same record as showBitrateDialog, but from the matched row, so downloadIndex
        // is not needed.
        final VideoDownloadInfo info = new VideoDownloadInfo(videoItem.getPl_id(), polyvVideo.getDuration(), polyvVideo.getFileSize(videoBitrate), videoItem.getQuestion_num() == null ? 0 : Integer.parseInt(videoItem.getQuestion_num()), videoBitrate, downloadDir, "", videoItem.getDateline());
        info.setTitle(videoItem.getTitle());
        if (!downloadManager.isAdded(videoItem.getPl_id())) {
            downloadManager.addDownloadFile(info);
        }
        // Each pl_id and bit rate pair maps to one downloader that is started for this row.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoItem.getPl_id(), videoBitrate);
        downloader.start();
        setDownloadListener(downloader, info, videoItem.getVid());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(mContext, DownloadListActivity.class);
        notificationIntent = PendingIntent.getActivity(mContext, 0, intent, pendingIntentFlags());
        notification = newDownloadNotification();
        notificationView.setTextViewText(R.id.tv_title, videoItem.getTitle());
        notificationView.setTextViewText(R.id.tv_percent, "0%");
        notificationView.setProgressBar(R.id.notificationProgress, 0, 100, false);
        // Shown under the row's numeric vid, so each download in a batch gets its own
        // notification.
        notificationManager.notify(Integer.parseInt(videoItem.getVid()), notification);
        videoListAdapter.notifyDataSetChanged();
    }


    /**
     * 从 Android 6 起 PendingIntent 标明不可变（Android 12 起必须标明）
     */
    private static int pendingIntentFlags() {
        // FLAG_IMMUTABLE from Android 6 on; 0 before that.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    /**
     * 下载进度通知，内容为 notificationView，点开下载列表并收起；Android 8 起放在“视频下载”渠道里
     */
    private Notification newDownloadNotification() {
        // A new RemoteViews is made on each call and stored in notificationView.
        // notificationManager and notificationIntent must already be set, as both callers do.
        notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not duplicate it, so calling this for
            // every download is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(DOWNLOAD_CHANNEL_ID, "视频下载",
                    NotificationManager.IMPORTANCE_LOW));
            return new Notification.Builder(mContext, DOWNLOAD_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_logo)
                    .setCustomContentView(notificationView)
                    .setTicker("正在下载")
                    .setContentIntent(notificationIntent)
                    .setAutoCancel(true)
                    .build();
        }
        // Pre-Android 8 path: the notification's fields are set directly.
        Notification legacy = new Notification();
        legacy.flags = Notification.FLAG_AUTO_CANCEL;
        legacy.contentView = notificationView;
        legacy.tickerText = "正在下载";
        legacy.icon = R.mipmap.icon_logo;
        legacy.contentIntent = notificationIntent;
        return legacy;
    }

    private void setDownloadListener(final PolyvDownloader videoDownloader, final VideoDownloadInfo info, final String vid) {
        videoDownloader.setPolyvDownloadProressListener(new PolyvDownloadProgressListener() {
            public long total;

            @Override
            public void onDownload(long current, long total) {
                this.total = total;
                // Each callback becomes a message on playHandler, so database and notification
                // work happens on the handler's thread. "vid" is the row's vid, the notification
                // id, and "pl_id" is the record key.
                Message message = new Message();
                message.what = MSG_PROGRESS;
                Bundle bundle = new Bundle();
                bundle.putLong("current", current);
                bundle.putLong("total", total);
                bundle.putString("vid", vid);
                bundle.putString("pl_id", info.getVid());
                bundle.putInt("bitrate", info.getBitrate());
                bundle.putString("title", info.getTitle());
                message.setData(bundle);
                playHandler.sendMessage(message);
            }

            @Override
            public void onDownloadSuccess() {
                // The success message carries the whole record in obj, which MSG_SUCCESS reads.
                Message message = new Message();
                message.what = MSG_SUCCESS;
                message.obj = info;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                playHandler.sendMessage(message);
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason reason) {
                // Failure sends only the vid; the reason is not passed on.
                Message message = new Message();
                message.what = MSG_FAILED;
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                message.setData(bundle);
                playHandler.sendMessage(message);
            }
        });
    }

    /*-------------------------------分享布局--------------------------*/
    private void showShareDialog(final String title, final String picUrl) {
        Window window;
        //判断当前是全屏还是竖屏
        if (!isFullScreen) {
            // In portrait the dialog sits at the bottom at full width and the countdown stops. In
            // full screen it sits at the right with no dimming.
            playHandler.removeCallbacks(countdownRunnable);
            //竖屏分享dialog
            shareDialog = new AlertDialog.Builder(mContext, R.style.dialog_common).create();
            window = shareDialog.getWindow();
            shareDialog.show();
            window.setContentView(R.layout.alertdialog_share);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = display.getWidth();
            window.setAttributes(p);
            window.setGravity(Gravity.BOTTOM);
        } else {
            //全屏分享dialog
            shareDialog = new AlertDialog.Builder(mContext, R.style.base_dialog).create();
            window = shareDialog.getWindow();
            shareDialog.show();
            window.setContentView(R.layout.fullvideo_alertdialog_share);
            WindowManager.LayoutParams p = window.getAttributes();
            // In full screen the dialog height is taken from ScreenUtil.getScreenWidth.
            p.height = ScreenUtil.getScreenWidth(mContext);
            p.dimAmount = 0f;
            window.setAttributes(p);
            window.setGravity(Gravity.RIGHT);
        }
        // Closing the dialog resumes a countdown that stood at 1 to 5 seconds.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (countdownSeconds > 0 && countdownSeconds <= 5) {
                    playHandler.post(countdownRunnable);
                }
            }
        });
        LinearLayout layoutWechat = (LinearLayout) window.findViewById(R.id.layout_wechat);
        LinearLayout layoutMoment = (LinearLayout) window.findViewById(R.id.layout_moment);
        LinearLayout layoutQQ = (LinearLayout) window.findViewById(R.id.layout_qq);
        LinearLayout layoutQonze = (LinearLayout) window.findViewById(R.id.layout_qonze);
        LinearLayout layoutWeibo = (LinearLayout) window.findViewById(R.id.layout_weibo);
        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target clears the countdown, shows loading and shares the title, the fixed
                // text, shareUrlPrefix plus cid, and the picture. The Boolean bus event hides the
                // loading again.
                playHandler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareHelper.shareToWechat(VideoDetailActivity.this, title, shareText, shareUrlPrefix + cid, picUrl, 1, 5);
                shareDialog.dismiss();
            }
        });
        layoutMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHandler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareHelper.shareToWechat(VideoDetailActivity.this, title, shareText, shareUrlPrefix + cid, picUrl, 0, 5);
                shareDialog.dismiss();
            }
        });
        layoutQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHandler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareHelper.shareToQq(VideoDetailActivity.this, title, shareText, shareUrlPrefix + cid, picUrl, 1, 5);
                shareDialog.dismiss();
            }
        });
        layoutQonze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHandler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareHelper.shareToQq(VideoDetailActivity.this, title, shareText, shareUrlPrefix + cid, picUrl, 0, 5);
                shareDialog.dismiss();
            }
        });
        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playHandler.removeCallbacks(countdownRunnable);
                showLoading("正在加载...");
                ShareHelper.shareToWeibo(VideoDetailActivity.this, title, shareText, shareUrlPrefix + cid, picUrl, 5);
                shareDialog.dismiss();
            }
        });

    }

    //切换全屏状态并按传感器方向横屏
    public void changeToFullScreen() {

        // Rotates to the last sensor direction. Before any sensor report this is 0, plain
        // landscape.
        lastOrientation = sensorOrientation;
        // XOR flips the flag; callers must only enter full screen from portrait.
        isFullScreen ^= true;
        setRequestedOrientation(lastOrientation);
        //隐藏购买按钮区域
        layoutBtn.setVisibility(View.GONE);
        // The full-screen title is the episode title for a buyer and a preview notice otherwise.
        if (hasBought) {
            //全屏时显示视频标题
            mediaController.setFullScreenTitle(videoTitle);
        } else {
            mediaController.setFullScreenTitle("您尚未购买该课程，只能观看预览视频");
        }
        // The player fills the window in full screen.
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void changeToPortrait() {
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Flips back the flag set by changeToFullScreen.
        isFullScreen = !isFullScreen;
        mediaController.setPortraitTitle("");
        // Buy buttons return only for a non-buyer.
        if (!hasBought) {
            layoutBtn.setVisibility(View.VISIBLE);
        }

        // 适配竖屏播放界面
        layoutVideo.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth, videoHeight));

    }
}
