// Stand-in for the Polyv video SDK's IPolyvOnCompletionListener2.
package com.easefun.polyvsdk.video.listener;

/**
 * 播放完成回调
 */
public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
