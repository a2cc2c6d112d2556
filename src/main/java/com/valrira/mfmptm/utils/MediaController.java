/*
 * Overlay controls for a PolyvVideoView. The player hands itself over through setMediaPlayer, and
 * each button either drives that player directly (play/pause, seek, bit rate) or reports to one of
 * the listener interfaces, which the hosting page sets. Visibility is tracked in showing. show
 * refreshes progress every 500 ms on a main-thread handler and, unless told to stay, schedules a
 * hide after 3 s; hide cancels both. fullScreen changes only when the page calls
 * setFullScreenTitle or setPortraitTitle, so the full-screen button reports whichever state the
 * page last set.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.video.IPolyvMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.mfmptm.R;

/**
 * 播放器控制栏，盖在 PolyvVideoView 上：上栏返回、标题、点赞、分享，下栏播放/暂停、进度、码率、全屏。
 * 播放器 setMediaController 时把自己交给它。显示后 3 秒自动收起（toggle(true) 显示的不收）。
 * 全屏按钮按当前状态报 OnBoardChangeListener 的 onShow（进全屏）或 onHide（退全屏）；
 * setFullScreenTitle / setPortraitTitle 由页面在进出全屏时调用，也就记下当前状态
 */
public class MediaController extends FrameLayout implements IPolyvMediaController {

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnBoardChangeListener {
        void onShow();

        void onHide();
    }

    public interface OnShareListener {
        void onShare();
    }

    public interface OnBitRateChangeListener {
        void onBitRateChange();
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    /**
     * This is the delay before the bars hide after show(false), and each show restarts it.
     */
    private static final int AUTO_HIDE_MS = 3000;
    /**
     * This is the refresh period for the seek bar, the time text and the play label while the bars
     * are visible.
     */
    private static final int PROGRESS_MS = 500;

    /**
     * The handler is bound to the main looper so the posted tasks can touch views. Both tasks run
     * on it, and onDetachedFromWindow clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PolyvVideoView videoView;
    private View topBar;
    private View bottomBar;
    private TextView tvTitle;
    private TextView tvLike;
    private TextView tvShare;
    private TextView tvPlay;
    private TextView tvTime;
    private SeekBar sbProgress;
    private TextView tvBitrate;
    private TextView tvFullScreen;
    private OnBackClickListener onBackClickListener;
    private OnBoardChangeListener onBoardChangeListener;
    private OnShareListener onShareListener;
    private OnBitRateChangeListener onBitRateChangeListener;
    private OnLikeClickListener onLikeClickListener;
    /**
     * showing is true between show and hide, and toggle reads it to choose which of the two to
     * call.
     */
    private boolean showing;
    /**
     * Only setFullScreenTitle (true) and setPortraitTitle (false) write this flag; the full-screen
     * button reads it.
     */
    private boolean fullScreen;
    /**
     * A 1-based index into the three bit-rate names, also passed to changeBitRate. It starts at 1.
     */
    private int bitRate = 1;

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_media_controller, this, true);
        topBar = findViewById(R.id.ll_mc_top);
        bottomBar = findViewById(R.id.ll_mc_bottom);
        tvTitle = (TextView) findViewById(R.id.tv_mc_title);
        tvLike = (TextView) findViewById(R.id.tv_mc_like);
        tvShare = (TextView) findViewById(R.id.tv_mc_share);
        tvPlay = (TextView) findViewById(R.id.tv_mc_play);
        tvTime = (TextView) findViewById(R.id.tv_mc_time);
        sbProgress = (SeekBar) findViewById(R.id.sb_mc_progress);
        tvBitrate = (TextView) findViewById(R.id.tv_mc_bitrate);
        tvFullScreen = (TextView) findViewById(R.id.tv_mc_fullscreen);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_mc_back);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.onShare();
                }
            }
        });
        tvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    onLikeClickListener.onLikeClick();
                }
            }
        });
        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before setMediaPlayer do nothing.
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                // The label is refreshed to the new play state at once instead of waiting for the
                // next tick, and the auto-hide timer restarts.
                updateProgress();
                show(false);
            }
        });
        tvBitrate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                // The names cover three levels, and the array length decides where the cycle
                // wraps.
                String[] names = BitRateEnum.getBitRateNameArray(3);
                // The level cycles 1 → 2 → 3 → 1. For example, with bitRate 3 and three names, 3 %
                // 3 + 1 = 1.
                bitRate = bitRate % names.length + 1;
                tvBitrate.setText(names[bitRate - 1]);
                // The listener hears of the change before changeBitRate reaches the player.
                if (onBitRateChangeListener != null) {
                    onBitRateChangeListener.onBitRateChange();
                }
                videoView.changeBitRate(bitRate);
                show(false);
            }
        });
        // The starting level's name is shown before any click.
        tvBitrate.setText(BitRateEnum.getBitRateNameArray(3)[bitRate - 1]);
        tvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing. This view never flips fullScreen
                // itself; the page must answer with setFullScreenTitle or setPortraitTitle.
                if (onBoardChangeListener == null) {
                    return;
                }
                // In full screen a click asks to leave it (onHide); otherwise it asks to enter it
                // (onShow).
                if (fullScreen) {
                    onBoardChangeListener.onHide();
                } else {
                    onBoardChangeListener.onShow();
                }
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Setting progress in updateProgress also fires this
                // callback, with fromUser false, and must not seek again.
                if (fromUser && videoView != null) {
                    videoView.seekTo(progress);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bars stay up while the user drags. The progress task keeps running.
                handler.removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The 3 s hide countdown restarts once the drag ends.
                show(false);
            }
        });
        // The controller starts hidden, with no tasks pending.
        hide();
    }

    @Override
    public void setMediaPlayer(PolyvVideoView videoView) {
        // The player calls this when the controller is set on it. Until then, play, bit rate, seek
        // and progress updates are skipped.
        this.videoView = videoView;
    }

    public void setonbackclickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        onBoardChangeListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        onShareListener = listener;
    }

    public void setOnBitRateChangeListener(OnBitRateChangeListener listener) {
        onBitRateChangeListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        onLikeClickListener = listener;
    }

    /**
     * 点赞区：已购买才显示，已赞过的显示“已赞”
     */
    public void setLikeState(boolean bought, boolean liked, String likeCount) {
        tvLike.setVisibility(bought ? VISIBLE : GONE);
        tvLike.setSelected(liked);
        // likeCount is shown as given after the label, so liked with "12" gives "已赞 12".
        tvLike.setText((liked ? "已赞 " : "赞 ") + likeCount);
    }

    /**
     * 点赞成功后的赞数
     */
    public void setVideoLikedNum(String likeCount) {
        // The like is marked as done whatever the earlier state was, and the text is replaced with
        // the new count.
        tvLike.setSelected(true);
        tvLike.setText("已赞 " + likeCount);
    }

    /**
     * 进入全屏：显示标题
     */
    public void setFullScreenTitle(String title) {
        fullScreen = true;
        tvTitle.setText(title);
        tvFullScreen.setText("退出全屏");
    }

    /**
     * 回到竖屏：显示标题（可为空）
     */
    public void setPortraitTitle(String title) {
        fullScreen = false;
        tvTitle.setText(title);
        tvFullScreen.setText("全屏");
    }

    /**
     * 不能分享时隐藏分享按钮
     */
    public void setShareVisible(boolean visible) {
        tvShare.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 不能选码率时隐藏码率按钮
     */
    public void setBitrateVisible(boolean visible) {
        tvBitrate.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 屏幕方向变了：按新尺寸重新显示控制栏
     */
    public void onScreenChanged() {
        show(false);
    }

    /**
     * 视频准备好：显示时长，按钮变为暂停，显示控制栏
     */
    public void onVideoPrepared() {
        show(false);
    }

    /**
     * 显示或收起控制栏；stayVisible 为 true 时显示后不自动收起
     */
    public void toggle(boolean stayVisible) {
        // Hiding ignores stayVisible. A later show(false) from any button re-arms the auto-hide,
        // even if the bars were shown to stay.
        if (showing) {
            hide();
        } else {
            show(stayVisible);
        }
    }

    private void show(boolean stayVisible) {
        showing = true;
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        // Removing both tasks first keeps at most one of each pending, so repeated shows restart
        // the timers instead of stacking them.
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(progressTask);
        // The immediate refresh means the bars never show stale values during the first 500 ms.
        updateProgress();
        handler.postDelayed(progressTask, PROGRESS_MS);
        if (!stayVisible) {
            handler.postDelayed(hideTask, AUTO_HIDE_MS);
        }
    }

    private void hide() {
        showing = false;
        topBar.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        // The progress loop also stops, so nothing polls the player while the bars are hidden.
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(progressTask);
    }

    /**
     * The seek bar's max is the duration and its progress is the position, both in milliseconds,
     * as the division by 1000 below implies. For example, 75000 of 3600000 becomes formatTime(75)
     * and formatTime(3600).
     */
    private void updateProgress() {
        if (videoView == null) {
            return;
        }
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        sbProgress.setMax(duration);
        sbProgress.setProgress(position);
        tvTime.setText(DateUtils.formatTime(position / 1000) + "/" + DateUtils.formatTime(duration / 1000));
        tvPlay.setText(videoView.isPlaying() ? "暂停" : "播放");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both pending tasks are dropped, so the self-reposting progress loop stops and no hide
        // runs once the view has left the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * The task reposts itself on each run, so it loops every 500 ms until hide or detach removes
     * it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_MS);
        }
    };
}
