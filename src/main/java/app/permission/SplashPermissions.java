/*
 * Asks for storage, camera and phone-state permissions together at startup and reports one outcome
 * to SplashActivity. onPermissionsGranted is called when all four are already held or all are
 * granted; otherwise onPermissionsDenied is called. There is no rationale step: the request goes
 * straight to the system with code 1, and the activity must pass the result back to
 * onRequestPermissionsResult.
 */
package app.permission;

import android.support.v4.app.ActivityCompat;

import com.valrira.mfmptm.activity.SplashActivity;

import app.dispatcher.PermissionChecks;

/**
 * 启动页权限
 */
public final class SplashPermissions {

    /**
     * Only results with this code are handled. Others are ignored, with no callback.
     */
    public static final int SPLASH_REQUEST_CODE = 1;

    public static final String[] SPLASH_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.READ_PHONE_STATE"};

    public static void requestStartupPermissions(SplashActivity target) {
        // With everything already held, the activity is told at once and no system prompt appears.
        if (PermissionChecks.hasPermissions(target, SPLASH_PERMISSIONS)) {
            target.onPermissionsGranted();
            return;
        }
        ActivityCompat.requestPermissions(target, SPLASH_PERMISSIONS,
                SPLASH_REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(SplashActivity target,
                                                  int requestCode, int[] grantResults) {

        if (requestCode == SPLASH_REQUEST_CODE) {

            // Below target SDK 23 the result array is not consulted; any missing permission is
            // reported as a denial.
            if (PermissionChecks.getTargetSdkVersion(target) < 23
                    && !PermissionChecks.hasPermissions(target, SPLASH_PERMISSIONS)) {
                target.onPermissionsDenied();
                return;
            }

            // A single refused permission among the four turns the whole outcome into a denial.
            if (PermissionChecks.allGranted(grantResults)) {
                target.onPermissionsGranted();
            } else {
                target.onPermissionsDenied();
            }
        }
    }
}
