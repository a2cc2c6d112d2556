// Stand-in for the Polyv video SDK's IPolyvOnGestureRightUpListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 手势（右侧上滑）回调：start 为手势第一步，end 为手势结束
 */
public interface IPolyvOnGestureRightUpListener {
    void callback(boolean start, boolean end);
}
