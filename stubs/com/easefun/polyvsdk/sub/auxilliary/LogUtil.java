// Stand-in for the Polyv video SDK's log helper.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {
    private static final String TAG = "PolyvSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
