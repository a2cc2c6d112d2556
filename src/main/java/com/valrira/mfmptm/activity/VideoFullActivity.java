/*
 * Plays one video in landscape full screen. initViews reads the intent extras and wires the player
 * to its buffering view and MediaController. It adds DanmuFragment only when comments are allowed,
 * so danmuFragment may stay null and is checked before every use. bindListeners connects
 * controller callbacks, player events and seven gestures. Seek swipes build up seekPosition and
 * seek once on release, while brightness and volume change on every callback. play serves both
 * first play and replay, and the lifecycle methods pause, resume and release the player together
 * with the comment layer.
 */
package com.valrira.mfmptm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.utils.MediaController;
import com.valrira.mfmptm.utils.ScreenUtil;
import com.valrira.mfmptm.utils.ShareHelper;

import danmu.DanmuFragment;

/**
 * 全屏播放页：横屏播放 pl_id（title 为标题）。extra：shareId、picUrl 用于分享，
 * canShare、canSelectBitrate、canShowDanmu 为 false 时去掉分享、码率选择、弹幕（默认都有）。
 * 横滑快退快进，左侧竖滑调亮度，右侧竖滑调音量，轻点显示控制栏；播完显示重播和分享
 */
public class VideoFullActivity extends BaseActivity {

    @BindView(R.id.videoview)
    public PolyvVideoView videoview;
    @BindView(R.id.fl_danmu)
    public FrameLayout flDanmu;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    @BindView(R.id.layout_progress)
    public LinearLayout layoutProgress;
    @BindView(R.id.polyv_player_media_controller)
    public MediaController polyvPlayerMediaController;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.layout_change)
    public LinearLayout layoutChange;
    @BindView(R.id.iv_back)
    public ImageView imageBack;
    @BindView(R.id.iv_replay)
    public ImageView ivReplay;
    @BindView(R.id.iv_share_after_play)
    public ImageView ivShareAfterPlay;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.rl_after_play)
    public RelativeLayout rlAfterPlay;
    @BindView(R.id.rl_container)
    public RelativeLayout rlContainer;
    @BindView(R.id.container)
    public LinearLayout container;

    /**
     * Video id, read once from the pl_id extra and passed to both setVid and the comment layer.
     */
    public String plId;
    public String title;
    public String shareId;
    public String picUrl;
    /**
     * Kept as a field because showShareDialog checks it again; the bitrate and comment flags are
     * only needed during setup.
     */
    public boolean canShare;
    /**
     * Null when canShowDanmu is false.
     */
    public DanmuFragment danmuFragment;
    /**
     * Target position in milliseconds, built up during a horizontal swipe and shared between its
     * start, move and end callbacks.
     */
    public int seekPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full;
    }

    @Override
    public void initViews() {
        // Sensor landscape allows either landscape direction, and keep-screen-on stops the display
        // from sleeping during playback.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        plId = intent.getStringExtra("pl_id");
        title = intent.getStringExtra("title");
        shareId = intent.getStringExtra("shareId");
        picUrl = intent.getStringExtra("picUrl");
        // Missing flags default to true, so callers only need to pass the ones they want turned
        // off.
        canShare = intent.getBooleanExtra("canShare", true);
        boolean canSelectBitrate = intent.getBooleanExtra("canSelectBitrate", true);
        boolean canShowDanmu = intent.getBooleanExtra("canShowDanmu", true);

        videoview.setMediaBufferingIndicator(layoutProgress);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(polyvPlayerMediaController);
        polyvPlayerMediaController.setFullScreenTitle(title);
        polyvPlayerMediaController.setLikeState(false, false, "0");
        polyvPlayerMediaController.setShareVisible(canShare);
        polyvPlayerMediaController.setBitrateVisible(canSelectBitrate);
        ivShareAfterPlay.setVisibility(canShare ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(canShare ? View.VISIBLE : View.GONE);
        if (canShowDanmu) {
            danmuFragment = new DanmuFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The fragment is added here, so it already exists when initData calls play and binds
            // it to the video.
            ft.add(R.id.fl_danmu, danmuFragment, "danmuFragment");
            ft.commit();
        } else {
            // Hiding the container keeps an empty comment area off the screen when comments are
            // turned off.
            flDanmu.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListeners() {
        polyvPlayerMediaController.setonbackclickListener(new MediaController.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        // 这一页只有全屏，退出全屏即离开
        polyvPlayerMediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
                finish();
            }
        });
        polyvPlayerMediaController.setOnShareListener(new MediaController.OnShareListener() {
            @Override
            public void onShare() {
                showShareDialog();
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        };
        ivShareAfterPlay.setOnClickListener(share);
        tvShare.setOnClickListener(share);
        videoview.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                polyvPlayerMediaController.onVideoPrepared();
                if (danmuFragment != null) {
                    // The comment layer resumes once the player reports the video as prepared.
                    danmuFragment.resume();
                }
            }
        });
        videoview.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                if (danmuFragment != null) {
                    danmuFragment.pause();
                }
                // The panel with replay and share stays visible until play hides it again.
                rlAfterPlay.setVisibility(View.VISIBLE);
            }
        });
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // A single tap toggles the control bar; the start and end flags are not used for
                // taps.
                polyvPlayerMediaController.toggle(false);
            }
        });
        videoview.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // Each swipe-left callback moves the target back 5000 ms, and swipe-right below
                // moves it forward by the same amount.
                onSeekGesture(start, end, -5000);
            }
        });
        videoview.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean start, boolean end) {
                onSeekGesture(start, end, 5000);
            }
        });
        videoview.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                // The left side changes brightness in steps of 5 and the right side changes volume
                // in steps of 10, both on a 0 to 100 scale.
                onBrightnessGesture(end, 5);
            }
        });
        videoview.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                onBrightnessGesture(end, -5);
            }
        });
        videoview.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean start, boolean end) {
                onVolumeGesture(end, 10);
            }
        });
        videoview.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean start, boolean end) {
                onVolumeGesture(end, -10);
            }
        });
    }

    @Override
    public void initData() {
        play();
    }

    private void play() {
        // Hiding the panel first lets a replay from the finished state return to the bare player.
        rlAfterPlay.setVisibility(View.GONE);
        if (danmuFragment != null) {
            // The comment layer is bound to the same id and view before the video itself is set.
            danmuFragment.setVideo(plId, videoview);
        }
        videoview.setVid(plId, PolyvBitRate.ziDong.getNum());
    }

    /**
     * 横滑一步进退 step 毫秒，松手时跳过去
     */
    private void onSeekGesture(boolean start, boolean end, int step) {
        // start and end can arrive in the same callback. start is handled first, so the current
        // position is recorded before any step or seek.
        if (start) {
            layoutChange.setVisibility(View.VISIBLE);
            seekPosition = videoview.getCurrentPosition();
        }
        // On release the built-up target is applied once and the comment layer is told about the
        // jump. No step is added for this final callback.
        if (end) {
            layoutChange.setVisibility(View.GONE);
            videoview.seekTo(seekPosition);
            if (danmuFragment != null) {
                danmuFragment.seek();
            }
            return;
        }
        // Example: at 30000 ms of a 60000 ms video, the start callback and two more right swipes
        // give 35000, 40000 and 45000. Clamping stops the value at 0 and at the duration.
        seekPosition = Math.max(0, Math.min(videoview.getDuration(), seekPosition + step));
        tvType.setText(step < 0 ? "快退" : "快进");
        // Positions are shown in seconds, so 45000 ms of 60000 ms reaches formatTime as 45 and 60.
        tvValue.setText(DateUtils.formatTime(seekPosition / 1000) + "/" + DateUtils.formatTime(videoview.getDuration() / 1000));
    }

    private void onBrightnessGesture(boolean end, int step) {
        // The end callback hides the overlay but still applies its step.
        layoutChange.setVisibility(end ? View.GONE : View.VISIBLE);
        // Example: brightness 98 plus 5 clamps to 100, and 3 minus 5 clamps to 0.
        int brightness = Math.max(0, Math.min(100, videoview.getBrightness(this) + step));
        videoview.setBrightness(this, brightness);
        tvType.setText("亮度");
        tvValue.setText(brightness + "%");
    }

    private void onVolumeGesture(boolean end, int step) {
        layoutChange.setVisibility(end ? View.GONE : View.VISIBLE);
        // Example: volume 95 plus 10 gives 100, and 5 minus 10 gives 0.
        int volume = Math.max(0, Math.min(100, videoview.getVolume() + step));
        videoview.setVolume(volume);
        tvType.setText("音量");
        tvValue.setText(volume + "%");
    }

    private void showShareDialog() {
        // A single guard covers all three entry points: the controller callback, the share icon
        // and the share text.
        if (!canShare) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.base_dialog).create();
        // The dialog is shown before its window gets the custom layout, because AlertDialog sets
        // up its own content when shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fullvideo_alertdialog_share);
        WindowManager.LayoutParams p = window.getAttributes();
        // Full screen height, no dimming and right gravity turn the dialog into a side panel over
        // the visible video.
        p.height = ScreenUtil.getScreenHeight(this);
        p.dimAmount = 0f;
        window.setAttributes(p);
        window.setGravity(Gravity.RIGHT);
        // The link is VideoDetailActivity's static prefix followed by shareId, and the text is its
        // static shareText.
        final String url = VideoDetailActivity.shareUrlPrefix + shareId;
        final String text = VideoDetailActivity.shareText;
        int[] ids = {R.id.layout_wechat, R.id.layout_moment, R.id.layout_qq, R.id.layout_qonze, R.id.layout_weibo};
        // id is final for each iteration, so each listener knows which of the five layouts it was
        // attached to.
        for (final int id : ids) {
            window.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id == R.id.layout_wechat || id == R.id.layout_moment) {
                        // The pair flag is 1 for the first layout of each pair (layout_wechat,
                        // layout_qq) and 0 for the second.
                        ShareHelper.shareToWechat(VideoFullActivity.this, title, text, url, picUrl, id == R.id.layout_wechat ? 1 : 0, 5);
                    } else if (id == R.id.layout_qq || id == R.id.layout_qonze) {
                        ShareHelper.shareToQq(VideoFullActivity.this, title, text, url, picUrl, id == R.id.layout_qq ? 1 : 0, 5);
                    } else {
                        ShareHelper.shareToWeibo(VideoFullActivity.this, title, text, url, picUrl, 5);
                    }
                    // Any of the five choices closes the panel after the share call.
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a player in the pause state is restarted, and the comment layer resumes with it.
        if (videoview.isPauseState()) {
            videoview.start();
            if (danmuFragment != null) {
                danmuFragment.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video and comments pause together whenever the activity leaves the foreground.
        videoview.pause();
        if (danmuFragment != null) {
            danmuFragment.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player is the last use of videoview in this activity.
        videoview.release(true);
    }
}
