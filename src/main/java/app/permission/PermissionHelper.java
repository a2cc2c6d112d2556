/*
 * Puts video downloads in VideoDetailActivity behind the storage read and write permissions. If
 * both are held, the download starts at once. Otherwise the position and isAll flag are saved in a
 * PendingVideoAction in the static pendingAction. Then either a rationale is shown or the system
 * is asked with code 6. On success, onRequestPermissionsResult grants the saved action.
 * pendingAction has a single slot, so a second request made before the result arrives replaces the
 * first.
 */
package app.permission;

import android.support.v4.app.ActivityCompat;

import com.valrira.mfmptm.activity.VideoDetailActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import app.dispatcher.PermissionChecks;

/**
 * 权限辅助
 */
public final class PermissionHelper {

    /**
     * Results that carry any other code are ignored by onRequestPermissionsResult.
     */
    public static final int STORAGE_REQUEST_CODE = 6;

    // 未决动作
    public static GrantableRequest pendingAction;

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 常量权限
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * 请求对应的存储权限
     */
    public static void requestStoragePermissionsFor(
            VideoDetailActivity target, int position, boolean isAll) {
        if (PermissionChecks.hasPermissions(target, STORAGE_PERMISSIONS)) {
            target.downloadVideo(position, isAll);
            return;
        }

        // The action is stored before the rationale branch. That way both the rationale path and
        // the direct system request end in the same result handler, which consumes it.
        pendingAction = new PendingVideoAction(target, position, isAll);

        if (PermissionChecks.shouldShowRationale(target, STORAGE_PERMISSIONS)) {
            // The activity receives the stored action itself. Calling its proceed asks the system
            // again with code 6.
            target.showStorageRationale(pendingAction);
            return;
        }

        ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS,
                STORAGE_REQUEST_CODE);
    }

    /**
     * 存储权限请求结果权限
     */
    public static void onRequestPermissionsResult(
            VideoDetailActivity target, int requestCode, int[] grantResults) {

        if (requestCode == STORAGE_REQUEST_CODE) {
            // This early return happens before the line that clears pendingAction. The stored
            // action therefore remains until a later request replaces it.
            if (PermissionChecks.getTargetSdkVersion(target) < 23
                    && !PermissionChecks.hasPermissions(target,
                    STORAGE_PERMISSIONS)) {
                // API < 23 的逻辑
                return;
            }

            if (PermissionChecks.allGranted(grantResults)) {
                // Do something and consume action
                GrantableRequest action = pendingAction;
                if (action != null) {
                    action.grant();
                }
            } else {
                // Deny
                if (!PermissionChecks.shouldShowRationale(target,
                        STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                }
            }

            // The slot is cleared after both success and refusal, so a later result cannot replay
            // an old download.
            pendingAction = null;
        }
    }

    public static final class PendingVideoAction implements GrantableRequest {

        public final WeakReference<VideoDetailActivity> activityRef;
        public final int position;
        public final boolean isAll;

        public PendingVideoAction(VideoDetailActivity activity, int position,
                                  boolean isAll) {
            // The activity is held weakly so the saved action does not keep it alive. grant and
            // proceed do nothing once it is gone.
            this.activityRef = new WeakReference<>(activity);
            this.position = position;
            this.isAll = isAll;
        }

        @Override
        public void grant() {
            VideoDetailActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            // This repeats the download with the position and isAll captured when the request was
            // made.
            activity.downloadVideo(position, isAll);
        }

        @Override
        public void proceed() {
            VideoDetailActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }

            // This asks the system again with code 6, so the answer reaches the branch that grants
            // pendingAction.
            ActivityCompat.requestPermissions(activity,
                    PermissionHelper.getStoragePermissions(),
                    STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {

        }

    }
}
