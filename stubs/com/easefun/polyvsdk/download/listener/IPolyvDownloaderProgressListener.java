// Stand-in for the Polyv video SDK's download progress listener.
package com.easefun.polyvsdk.download.listener;

import android.support.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * 下载进度回调，都在主线程
 */
public interface IPolyvDownloaderProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(@NonNull PolyvDownloaderErrorReason reason);
}
