/*
 * Runs two separate permission flows for UserSettingActivity: camera plus storage under code 4,
 * and storage alone under code 5. Each request method takes one of three paths. If the permissions
 * are held, it reports a grant at once. If a rationale should be shown, it hands over a weakly
 * held request object whose proceed reissues the system request. Otherwise it asks the system
 * directly. onRequestPermissionsResult picks the flow by code and reports either success or, when
 * prompts are blocked, a never-ask-again callback.
 */
package app.permission;

import android.support.v4.app.ActivityCompat;

import com.valrira.mfmptm.activity.UserSettingActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import app.dispatcher.PermissionChecks;

/**
 * 用户设置权限
 */
public final class UserSettingPermissions {

    /**
     * Codes 4 and 5 differ from the codes used by the other helpers here (0, 1, 2, 3 and 6). The
     * result handler ignores any code but these two.
     */
    public static final int CAMERA_REQUEST_CODE = 4;
    public static final int STORAGE_REQUEST_CODE = 5;

    /**
     * All three permissions must be granted for the camera flow to succeed.
     */
    public static final String[] CAMERA_STORAGE_PERMISSIONS = new String[]{
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 常量权限
     */
    public static String[] getCameraStoragePermissions() {
        return CAMERA_STORAGE_PERMISSIONS;
    }

    /**
     * 常量权限
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * 请求权限
     */
    public static void requestCameraStoragePermissions(UserSettingActivity target) {
        // If the permissions are held, the request and rationale steps are skipped and the
        // activity is told at once.
        if (PermissionChecks.hasPermissions(target, CAMERA_STORAGE_PERMISSIONS)) {
            // Do Something
            target.onCameraPermissionGranted();
            return;
        }
        if (PermissionChecks.shouldShowRationale(target, CAMERA_STORAGE_PERMISSIONS)) {
            // Calling proceed on this object asks the system with code 4, so the answer reaches
            // the camera branch below.
            target.showCameraRationale(new CameraPermissionRequest(target));
            return;
        }
        // Request
        ActivityCompat.requestPermissions(target,
                CAMERA_STORAGE_PERMISSIONS, CAMERA_REQUEST_CODE);
    }

    /**
     * 请求权限
     */
    public static void requestStoragePermissions(UserSettingActivity target) {
        // 有
        if (PermissionChecks.hasPermissions(target, STORAGE_PERMISSIONS)) {
            target.onStoragePermissionGranted();
            return;
        }
        // 需要
        if (PermissionChecks.shouldShowRationale(target, STORAGE_PERMISSIONS)) {
            // Here proceed uses code 5, so the answer reaches the storage branch.
            target.showStorageRationale(new StoragePermissionRequest(target));
            return;
        }
        // 其他
        ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS,
                STORAGE_REQUEST_CODE);
    }

    /**
     * 结果权限
     */
    public static void onRequestPermissionsResult(UserSettingActivity target,
                                                  int requestCode, int[] grantResults) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Below target SDK 23 a missing permission makes this branch return silently, with
            // neither a grant nor a never-ask-again callback.
            if (PermissionChecks.getTargetSdkVersion(target) < 23
                    && !PermissionChecks.hasPermissions(target,
                    CAMERA_STORAGE_PERMISSIONS)) {
                // API < 23
                return;
            }

            // Success requires every entry of grantResults to pass allGranted. Any refusal takes
            // the else branch.
            if (PermissionChecks.allGranted(grantResults)) {
                // Do Something
                target.onCameraPermissionGranted();
            } else {
                // Deny
                if (!PermissionChecks
                        .shouldShowRationale(target,
                                CAMERA_STORAGE_PERMISSIONS)) {
                    target.onCameraPermissionNeverAskAgain();
                }
            }
        } else if (requestCode == STORAGE_REQUEST_CODE) {
            // This is the same target-SDK guard, checked against the storage pair only.
            if (PermissionChecks.getTargetSdkVersion(target) < 23
                    && !PermissionChecks.hasPermissions(target,
                    STORAGE_PERMISSIONS)) {
                // API < 23
                return;
            }

            if (PermissionChecks.allGranted(grantResults)) {
                // Do Something
                target.onStoragePermissionGranted();
            } else {
                // Deny
                if (!PermissionChecks.shouldShowRationale(target,
                        STORAGE_PERMISSIONS)) {
                    target.onStoragePermissionNeverAskAgain();
                }
            }
        }
    }

    public static final class CameraPermissionRequest implements PermissionRequest {
        public final WeakReference<UserSettingActivity> activityRef;

        public CameraPermissionRequest(UserSettingActivity activity) {

            // The activity is held weakly so the rationale object cannot keep it alive after it
            // finishes.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            UserSettingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            // This reissues the three-permission request under code 4.
            ActivityCompat.requestPermissions(activity,
                    UserSettingPermissions.getCameraStoragePermissions(),
                    CAMERA_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }

    public static final class StoragePermissionRequest implements PermissionRequest {

        public final WeakReference<UserSettingActivity> activityRef;

        public StoragePermissionRequest(UserSettingActivity activity) {

            // The activity is held weakly here as well. proceed returns without acting once the
            // activity has been collected.
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            UserSettingActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            // This reissues only the storage pair under code 5, separate from the camera flow.
            ActivityCompat.requestPermissions(activity,
                    UserSettingPermissions.getStoragePermissions(),
                    STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }
    }
}
