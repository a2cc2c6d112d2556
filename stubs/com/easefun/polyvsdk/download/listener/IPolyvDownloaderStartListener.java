// Stand-in for the Polyv video SDK's download start listener.
package com.easefun.polyvsdk.download.listener;

/**
 * 下载开始回调，在主线程
 */
public interface IPolyvDownloaderStartListener {
    void onStart();
}
