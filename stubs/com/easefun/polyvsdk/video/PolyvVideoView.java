// Stand-in for the Polyv video SDK's player view: a plain FrameLayout that keeps vid, position,
// duration and play state and "plays" on the main looper's clock; nothing is fetched or decoded.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.easefun.polyvsdk.Video;

/**
 * 播放器。setVid 或换码率后在主线程先报缓冲开始，再报准备好（时长由 vid 推出，见 Video）并开始播放；
 * 播放时每 TICK_MS 毫秒进度前进 TICK_MS，到头或 seekTo 到结尾时报播放完成。
 * 开启手势后，横滑为快退/快进，左半边竖滑为亮度，右半边竖滑为音量，轻点为单击。
 */
public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String vid;
    private int bitRate;
    private int duration;
    private int position;
    private boolean prepared;
    private boolean playing;
    private boolean completed;
    private View bufferingIndicator;
    private boolean needGestureDetector;
    private boolean openPreload;
    private boolean autoContinue;

    private int touchSlop;
    private float downX;
    private float lastX;
    private float lastY;
    private int gesture = GESTURE_NONE;
    private boolean gestureStarted;

    public PolyvVideoView(Context context) {
        super(context);
        init(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /*---------------------------播放-----------------------------*/

    public void setVid(String vid, int bitRate) {
        handler.removeCallbacksAndMessages(null);
        this.vid = vid;
        this.bitRate = bitRate;
        duration = 0;
        position = 0;
        prepared = false;
        playing = false;
        completed = false;
        prepare();
    }

    /** 报缓冲开始，再在当前进度处准备好并播放 */
    private void prepare() {
        if (vid == null || vid.isEmpty()) {
            return;
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            }
        });
        handler.post(prepareTask);
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (completed) {
            completed = false;
            if (position >= duration) {
                position = 0;
            }
        }
        playing = true;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** 跳到 msec 毫秒处；跳到结尾即播放完成 */
    public void seekTo(int msec) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (position >= duration && !completed) {
            handler.post(completeTask);
        }
    }

    /** 停止播放，保留 vid 和最后的进度（换码率在此处重新准备），直到下一次 setVid；停下后读到的进度为 0 */
    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        completed = false;
    }

    public void release(boolean isRemoveAllListener) {
        stopPlayback();
        vid = null;
    }

    /** 换码率：停下，按新码率在同一进度处重新准备，准备好后报 onPrepared */
    public void changeBitRate(int bitRate) {
        this.bitRate = bitRate;
        stopPlayback();
        prepare();
    }

    public int getDuration() {
        return duration;
    }

    /** 和系统的播放器一样，停下或尚未准备好时为 0 */
    public int getCurrentPosition() {
        return prepared ? position : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPauseState() {
        return prepared && !playing && !completed;
    }

    public boolean isCompletedState() {
        return completed;
    }

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            duration = new Video(vid).getDurationMillis();
            prepared = true;
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(View.GONE);
            }
            callOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            callOnPrepared();
            // 准备好即自动播放；回调里已 seekTo 到结尾的不再播放
            if (prepared && !completed && position < duration) {
                start();
                if (openPreload) {
                    callOnPreloadPlay();
                }
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(duration, position + TICK_MS);
            if (position >= duration) {
                completeTask.run();
            } else {
                handler.postDelayed(tick, TICK_MS);
            }
        }
    };

    private final Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            if (completed || !prepared) {
                return;
            }
            handler.removeCallbacks(tick);
            playing = false;
            completed = true;
            position = duration;
            callOnCompletion();
        }
    };

    /*---------------------------设置-----------------------------*/

    /** 缓冲时显示的视图 */
    public void setMediaBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IPolyvMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    public void setOpenPreload(boolean open, int minBitRate) {
        openPreload = open;
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    /*---------------------------亮度、音量（0 到 100）-----------------------------*/

    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
            return system * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 100, 0);
    }

    /*---------------------------手势-----------------------------*/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                lastY = event.getY();
                gesture = GESTURE_NONE;
                gestureStarted = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                onGestureMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (gesture == GESTURE_NONE) {
                    callOnGestureClick();
                } else {
                    callOnGesture(gesture, false, true);
                }
                gesture = GESTURE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gesture != GESTURE_NONE) {
                    callOnGesture(gesture, false, true);
                }
                gesture = GESTURE_NONE;
                return true;
            default:
                return true;
        }
    }

    /** 手势由第一次超过 touchSlop 的移动定下；之后沿该方向每移动 touchSlop 报一步 */
    private void onGestureMove(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;
        if (gesture == GESTURE_NONE) {
            if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                return;
            }
            if (Math.abs(dx) > Math.abs(dy)) {
                gesture = dx < 0 ? GESTURE_SWIPE_LEFT : GESTURE_SWIPE_RIGHT;
            } else if (downX < getWidth() / 2f) {
                gesture = dy < 0 ? GESTURE_LEFT_UP : GESTURE_LEFT_DOWN;
            } else {
                gesture = dy < 0 ? GESTURE_RIGHT_UP : GESTURE_RIGHT_DOWN;
            }
        }
        float step;
        switch (gesture) {
            case GESTURE_SWIPE_LEFT:
                step = -dx;
                break;
            case GESTURE_SWIPE_RIGHT:
                step = dx;
                break;
            case GESTURE_LEFT_UP:
            case GESTURE_RIGHT_UP:
                step = -dy;
                break;
            default:
                step = dy;
                break;
        }
        if (step < touchSlop) {
            return;
        }
        callOnGesture(gesture, !gestureStarted, false);
        gestureStarted = true;
        lastX = x;
        lastY = y;
    }
}
