// Stand-in for the Polyv video SDK's IPolyvOnGestureClickListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 手势（单击）回调：start 为手势第一步，end 为手势结束
 */
public interface IPolyvOnGestureClickListener {
    void callback(boolean start, boolean end);
}
