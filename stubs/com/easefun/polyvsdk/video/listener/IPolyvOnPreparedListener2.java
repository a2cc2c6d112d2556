// Stand-in for the Polyv video SDK's IPolyvOnPreparedListener2.
package com.easefun.polyvsdk.video.listener;

/**
 * 播放器准备好后回调
 */
public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
