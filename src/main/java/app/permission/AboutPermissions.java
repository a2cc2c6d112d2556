/*
 * Runs the CALL_PHONE runtime-permission flow for AboutCJKTActivity. requestCallPhone takes one of
 * three paths. If the permission is held, it calls callCustomerService at once. If a rationale
 * should be shown, it passes the activity a CallPhonePermissionRequest. Otherwise it asks the
 * system with code 0. The activity must forward the system answer to onRequestPermissionsResult,
 * which routes it to callCustomerService or onCallPermissionDenied.
 */
package app.permission;

import android.support.v4.app.ActivityCompat;

import com.valrira.mfmptm.activity.AboutCJKTActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import app.dispatcher.PermissionChecks;

/**
 * permission
 */
public final class AboutPermissions {

    /**
     * onRequestPermissionsResult acts only on this code and ignores results carrying any other.
     */
    public static final int CALL_PHONE_REQUEST_CODE = 0;

    /**
     * This one array is also returned by getCallPhonePermissions, so changing its contents affects
     * every caller.
     */
    public static final String[] CALL_PHONE_PERMISSIONS = new String[]{"android.permission.CALL_PHONE"};

    /**
     * 常量权限
     */
    public static String[] getCallPhonePermissions() {

        return CALL_PHONE_PERMISSIONS;
    }

    /**
     * 请求常量权限
     */
    public static void requestCallPhone(AboutCJKTActivity target) {

        // 如果有了权限
        if (PermissionChecks.hasPermissions(target, CALL_PHONE_PERMISSIONS)) {
            target.callCustomerService();
            return;
        }

        // 如果需要说明
        if (PermissionChecks.shouldShowRationale(target, CALL_PHONE_PERMISSIONS)) {
            target.onCallPermissionRationale(new CallPhonePermissionRequest(
                    target));
            return;
        }

        // 其他的交给系统
        ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS,
                CALL_PHONE_REQUEST_CODE);
    }

    /**
     * 结果权限
     */
    public static void onRequestPermissionsResult(AboutCJKTActivity target,
                                                  int requestCode, int[] grantResults) {

        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            // Below target SDK 23 the grant results are not consulted; a missing permission is
            // simply reported as a denial.
            if (PermissionChecks.getTargetSdkVersion(target) < 23
                    && !PermissionChecks.hasPermissions(target, CALL_PHONE_PERMISSIONS)) {
                // API < 23 的逻辑
                target.onCallPermissionDenied();
                return;
            }

            if (PermissionChecks.allGranted(grantResults)) {
                target.callCustomerService();
            } else {
                // Deny
                target.onCallPermissionDenied();
            }
        }
    }

    public static final class CallPhonePermissionRequest implements
            PermissionRequest {

        public final WeakReference<AboutCJKTActivity> activityRef;

        public CallPhonePermissionRequest(AboutCJKTActivity activity) {

            // The activity is held weakly, so a pending rationale does not keep a finished
            // activity alive. proceed and cancel do nothing once it has been collected.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {

            AboutCJKTActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            // This asks the system with the same code, so the answer comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity,
                    AboutPermissions.getCallPhonePermissions(),
                    CALL_PHONE_REQUEST_CODE);
        }

        @Override
        public void cancel() {

            AboutCJKTActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }


            // Declining the rationale is reported the same way as refusing the system prompt.
            activity.onCallPermissionDenied();
        }
    }
}
