// Stand-in for the Polyv video SDK's downloader registry.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 同一个 vid 和码率总是拿到同一个下载器
 */
public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitRate) {
        String key = vid + "_" + bitRate;
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }
}
