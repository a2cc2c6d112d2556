/*
 * Tells whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means it is absent.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断某个应用是否已安装
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        // The same check for one fixed package name.
        return isAppInstalled(context, "com.tencent.mm");
    }
}
