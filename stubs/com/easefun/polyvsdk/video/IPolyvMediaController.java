// Stand-in for the Polyv video SDK's media-controller contract.
package com.easefun.polyvsdk.video;

/**
 * 播放控制栏：setMediaController 时播放器把自己交给它，它据此播放、暂停、拖动、读进度
 */
public interface IPolyvMediaController {
    void setMediaPlayer(PolyvVideoView videoView);
}
