// Stand-in for the Polyv video SDK's IPolyvOnGestureLeftDownListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 手势（左侧下滑）回调：start 为手势第一步，end 为手势结束
 */
public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean start, boolean end);
}
