/*
 * Supplies an empty FrameLayout that is visible only while running is true, and keeps that flag in
 * step with player events. running becomes true only through resume() with a video id set;
 * setVideo, pause and buffering start clear it. showLayer applies the flag whenever the layer
 * exists, including when the view is first created.
 */
package danmu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 弹幕层：盖在播放器上的透明层，跟着播放器走（绑定视频、缓冲时停、播放时走）。
 * 服务器没有弹幕接口，所以这一层只随播放状态切换，不显示内容
 */
public class DanmuFragment extends Fragment {

    private FrameLayout danmuLayer;
    private String plId;
    private PolyvVideoView videoView;
    private boolean running;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        danmuLayer = new FrameLayout(inflater.getContext());
        showLayer();
        return danmuLayer;
    }

    /**
     * 换成 plId 这个视频的弹幕，跟随 videoView 的进度
     */
    public void setVideo(String plId, PolyvVideoView videoView) {
        this.plId = plId;
        this.videoView = videoView;
        // Switching videos hides the layer until playback resumes.
        running = false;
        showLayer();
    }

    /**
     * 预加载后开始播放
     */
    public void onPreloadPlay() {
        resume();
    }

    public void onBufferingStart(boolean isFromUser) {
        pause();
    }

    public void onBufferingEnd(boolean isFromUser) {
        // Resumes only if the player is playing after buffering, so a paused video keeps the layer
        // hidden.
        if (videoView != null && videoView.isPlaying()) {
            resume();
        }
    }

    public void pause() {
        running = false;
        showLayer();
    }

    public void resume() {
        // Without a video id the layer stays hidden.
        running = plId != null;
        showLayer();
    }

    /**
     * 拖动进度后：层上没有弹幕，不用重排
     */
    public void seek() {
    }

    private void showLayer() {
        if (danmuLayer != null) {
            // INVISIBLE hides the layer but keeps its place in the layout.
            danmuLayer.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
