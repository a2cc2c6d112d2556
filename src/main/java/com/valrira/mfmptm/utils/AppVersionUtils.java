/*
 * Reads this app's version code and version name from its own PackageInfo, and the device's
 * ANDROID_ID. When a value is unavailable it returns 0 or an empty string instead of null.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用版本与设备标识
 */
public class AppVersionUtils {

    /**
     * Null when the lookup fails; the callers below turn that into their defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * 设备的 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string instead of null, so callers never get null.
        return id != null ? id : "";
    }
}
