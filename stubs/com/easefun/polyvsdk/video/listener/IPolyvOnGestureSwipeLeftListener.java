// Stand-in for the Polyv video SDK's IPolyvOnGestureSwipeLeftListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 手势（向左滑动）回调：start 为手势第一步，end 为手势结束
 */
public interface IPolyvOnGestureSwipeLeftListener {
    void callback(boolean start, boolean end);
}
