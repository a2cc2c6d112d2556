// Stand-in for the Polyv video SDK's IPolyvOnGestureRightDownListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 手势（右侧下滑）回调：start 为手势第一步，end 为手势结束
 */
public interface IPolyvOnGestureRightDownListener {
    void callback(boolean start, boolean end);
}
