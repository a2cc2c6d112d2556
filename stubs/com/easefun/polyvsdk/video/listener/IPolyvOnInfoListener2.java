// Stand-in for the Polyv video SDK's IPolyvOnInfoListener2.
package com.easefun.polyvsdk.video.listener;

/**
 * 播放信息回调，what 为 MediaPlayer.MEDIA_INFO_* 值
 */
public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
