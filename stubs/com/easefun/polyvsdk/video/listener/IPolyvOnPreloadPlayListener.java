// Stand-in for the Polyv video SDK's IPolyvOnPreloadPlayListener.
package com.easefun.polyvsdk.video.listener;

/**
 * 预加载开启时，开始播放回调
 */
public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
