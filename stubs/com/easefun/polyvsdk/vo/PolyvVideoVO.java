// Stand-in for the Polyv video SDK's video info loader.
package com.easefun.polyvsdk.vo;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.Video;

/**
 * 加载视频信息，结果在主线程回调；vid 为空时回调 null
 */
public class PolyvVideoVO {

    public static void loadVideo(final String vid, final Video.OnVideoLoaded listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onloaded(vid == null || vid.isEmpty() ? null : new Video(vid));
            }
        });
    }
}
