// Stand-in for the Polyv video SDK's older download progress listener name.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

/**
 * 旧名字的下载进度回调，与 IPolyvDownloaderProgressListener 相同
 */
public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
