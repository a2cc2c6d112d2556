/*
 * Reports whether the running build is debuggable, from the application flags. Also holds a
 * test-server switch in memory that starts false in each process.
 */
package com.valrira.mfmptm.utils;

import android.content.pm.ApplicationInfo;

import com.valrira.mfmptm.application.MyApplication;

/**
 * 调试开关：调试版（应用可调试）才显示切换服务器的入口
 */
public class DebugConfig {

    private static boolean testServer;

    public static boolean isDebugMode() {
        MyApplication app = MyApplication.getInstance();
        // Returns false before MyApplication has an instance.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestServer() {
        return testServer;
    }

    public static void setTestServer(boolean test) {
        testServer = test;
    }
}
