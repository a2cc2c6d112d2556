// Stand-in for the Polyv video SDK's listener holder that the player view extends.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

/**
 * 播放器的各个监听，及按手势分发的方法
 */
public abstract class PolyvVideoViewListenerEvent extends FrameLayout {
    static final int GESTURE_NONE = 0;
    static final int GESTURE_SWIPE_LEFT = 1;
    static final int GESTURE_SWIPE_RIGHT = 2;
    static final int GESTURE_LEFT_UP = 3;
    static final int GESTURE_LEFT_DOWN = 4;
    static final int GESTURE_RIGHT_UP = 5;
    static final int GESTURE_RIGHT_DOWN = 6;

    private IPolyvOnPreparedListener2 onPreparedListener;
    private IPolyvOnInfoListener2 onInfoListener;
    private IPolyvOnCompletionListener2 onCompletionListener;
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    private IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;
    private IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    private IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    private IPolyvOnGestureRightUpListener onGestureRightUpListener;
    private IPolyvOnGestureRightDownListener onGestureRightDownListener;
    private IPolyvOnGestureClickListener onGestureClickListener;

    public PolyvVideoViewListenerEvent(Context context) {
        super(context);
    }

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        onCompletionListener = listener;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
        onPreloadPlayListener = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        onGestureSwipeLeftListener = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        onGestureSwipeRightListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        onGestureLeftUpListener = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        onGestureLeftDownListener = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        onGestureRightUpListener = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        onGestureRightDownListener = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        onGestureClickListener = listener;
    }

    void callOnPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    void callOnInfo(int what, int extra) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(what, extra);
        }
    }

    void callOnCompletion() {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    void callOnPreloadPlay() {
        if (onPreloadPlayListener != null) {
            onPreloadPlayListener.onPlay();
        }
    }

    void callOnGestureClick() {
        if (onGestureClickListener != null) {
            onGestureClickListener.callback(true, true);
        }
    }

    /** 把一步手势交给对应的监听 */
    void callOnGesture(int gesture, boolean start, boolean end) {
        switch (gesture) {
            case GESTURE_SWIPE_LEFT:
                if (onGestureSwipeLeftListener != null) {
                    onGestureSwipeLeftListener.callback(start, end);
                }
                break;
            case GESTURE_SWIPE_RIGHT:
                if (onGestureSwipeRightListener != null) {
                    onGestureSwipeRightListener.callback(start, end);
                }
                break;
            case GESTURE_LEFT_UP:
                if (onGestureLeftUpListener != null) {
                    onGestureLeftUpListener.callback(start, end);
                }
                break;
            case GESTURE_LEFT_DOWN:
                if (onGestureLeftDownListener != null) {
                    onGestureLeftDownListener.callback(start, end);
                }
                break;
            case GESTURE_RIGHT_UP:
                if (onGestureRightUpListener != null) {
                    onGestureRightUpListener.callback(start, end);
                }
                break;
            case GESTURE_RIGHT_DOWN:
                if (onGestureRightDownListener != null) {
                    onGestureRightDownListener.callback(start, end);
                }
                break;
            default:
                break;
        }
    }
}
