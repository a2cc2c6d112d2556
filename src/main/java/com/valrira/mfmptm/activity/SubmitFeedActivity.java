/*
 * Lets the user send a text report with at most one picture. Tapping the photo view offers camera
 * or album, and the choice goes to SubmitFeedPermissions. The public grant callbacks then start
 * the matching picker through PhotoUtils, using this class's request codes. onActivityResult
 * decodes the returned data into a Bitmap, keeps it in photo and shows it. Submitting trims the
 * text and refuses it when empty. Otherwise it encodes photo if there is one and posts both,
 * closing the screen only after the server accepts.
 */
package com.valrira.mfmptm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.PhotoUtils;
import com.valrira.mfmptm.view.TopBar;

import app.permission.SubmitFeedPermissions;
import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * 意见反馈：写下问题，可附一张照片（拍照或相册，权限经 SubmitFeedPermissions），提交到服务器
 */
public class SubmitFeedActivity extends BaseActivity {

    /**
     * These are the only request codes onActivityResult acts on; results with any other code are
     * ignored.
     */
    public static final int REQUEST_CAMERA = 5103;
    public static final int REQUEST_ALBUM = 5104;

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.et_feedback)
    public EditText etFeedback;
    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    /**
     * 附上的照片，没有时为 null
     */
    public Bitmap photo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_feed;
    }

    @Override
    public void initViews() {
        topbar.setTitle("意见反馈");
    }

    @Override
    public void bindListeners() {
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is taking a photo, which asks for camera and storage
                                // permissions; the album item asks for storage only.
                                if (which == 0) {
                                    SubmitFeedPermissions.requestCameraStoragePermissions(SubmitFeedActivity.this);
                                } else {
                                    SubmitFeedPermissions.requestStoragePermissions(SubmitFeedActivity.this);
                                }
                            }
                        })
                        .show();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // before any request.
        String content = etFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callbacks hide the loading indicator, so it is cleared however the request ends.
        showLoading("提交中...");
        // Without a picked photo, the img argument is sent empty instead of Base64 image data.
        String img = photo == null ? "" : PhotoUtils.toBase64(photo);
        apiService.postFeedback(content, img).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoading();
                Toast.makeText(context, "提交成功，感谢你的反馈", Toast.LENGTH_SHORT).show();
                // The screen closes only on success. On error the text and photo stay, so the user
                // can submit again.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result for another request code, leaves photo as it was.
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        Bitmap bitmap = PhotoUtils.readResult(context, data);
        if (bitmap == null) {
            Toast.makeText(context, "没有读到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new pick replaces any earlier photo, since only this one field holds the attachment.
        photo = bitmap;
        ivPhoto.setImageBitmap(bitmap);
    }

    public void onCameraPermissionGranted() {
        PhotoUtils.startForImage(this, PhotoUtils.cameraIntent(), REQUEST_CAMERA);
    }

    /**
     * Passes the pending permission request to PhotoUtils together with the explanation text to
     * show.
     */
    public void showCameraRationale(final PermissionRequest request) {
        PhotoUtils.showRationale(context, "拍照附图需要相机和存储权限", request);
    }

    public void onCameraPermissionNeverAskAgain() {
        Toast.makeText(context, "相机权限已被禁止，请在系统设置中开启", Toast.LENGTH_SHORT).show();
    }

    public void onStoragePermissionGranted() {
        PhotoUtils.startForImage(this, PhotoUtils.albumIntent(), REQUEST_ALBUM);
    }

    public void showStorageRationale(final PermissionRequest request) {
        PhotoUtils.showRationale(context, "从相册选图需要存储权限", request);
    }

    public void onStoragePermissionNeverAskAgain() {
        Toast.makeText(context, "存储权限已被禁止，请在系统设置中开启", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the result is forwarded to SubmitFeedPermissions with this
        // activity.
        SubmitFeedPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
