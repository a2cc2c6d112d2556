// Stand-in for the Polyv video SDK's downloader: progress is kept in memory and advances on the
// main looper's clock; nothing is fetched or written.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

/**
 * 一个视频一种码率的下载：start 后在主线程回调 onStart，再每 STEP_MS 毫秒进一步
 * （共 STEPS 步）回调 onDownload，到头回调 onDownloadSuccess；vid 为空时回调 onDownloadFail
 */
public class PolyvDownloader {
    private static final long STEP_MS = 500L;
    private static final int STEPS = 4;

    private final String vid;
    private final int bitRate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPolyvDownloaderProgressListener progressListener;
    private IPolyvDownloaderStartListener startListener;
    private boolean downloading;
    private long current;

    PolyvDownloader(String vid, int bitRate) {
        this.vid = vid;
        this.bitRate = bitRate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        progressListener = listener;
    }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
        startListener = listener;
    }

    public void start() {
        if (downloading) {
            return;
        }
        downloading = true;
        handler.post(begin);
    }

    public void start(Context context) {
        start();
    }

    /** 暂停，进度保留 */
    public void stop() {
        downloading = false;
        handler.removeCallbacks(begin);
        handler.removeCallbacks(step);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /** 停下并丢掉已下的部分 */
    public void deleteVideo() {
        stop();
        current = 0;
    }

    private final Runnable begin = new Runnable() {
        @Override
        public void run() {
            if (startListener != null) {
                startListener.onStart();
            }
            if (vid == null || vid.isEmpty()) {
                downloading = false;
                if (progressListener != null) {
                    progressListener.onDownloadFail(new PolyvDownloaderErrorReason("vid is empty"));
                }
                return;
            }
            handler.postDelayed(step, STEP_MS);
        }
    };

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long total = new Video(vid).getFileSize(bitRate);
            current = Math.min(total, current + total / STEPS + 1);
            if (progressListener != null) {
                progressListener.onDownload(current, total);
            }
            if (current < total) {
                handler.postDelayed(step, STEP_MS);
                return;
            }
            downloading = false;
            if (progressListener != null) {
                progressListener.onDownloadSuccess();
            }
        }
    };
}
