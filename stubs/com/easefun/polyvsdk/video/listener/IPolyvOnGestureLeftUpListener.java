// Stand-in for the Polyv video SDK's IPolyvOnGestureLeftUpListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 手势（左侧上滑）回调：start 为手势第一步，end 为手势结束
 */
public interface IPolyvOnGestureLeftUpListener {
    void callback(boolean start, boolean end);
}
