// Stand-in for the Polyv video SDK's client singleton (only the download folder is used).
package com.easefun.polyvsdk;

import android.os.Environment;

import java.io.File;

/**
 * SDK 入口，给出下载目录
 */
public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private PolyvSDKClient() {
    }

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public File getDownloadDir() {
        return new File(Environment.getExternalStorageDirectory(), "polyvdownload");
    }
}
