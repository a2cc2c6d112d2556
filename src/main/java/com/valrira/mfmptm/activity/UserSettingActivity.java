/*
 * Edits the user's profile and reports the edits back to the screen that opened it. initData loads
 * avatar and nick from the server into fields and views. Saving the nick and uploading an avatar
 * each post to the server. Only on success does each update its stored value and set its changed
 * flag. Avatar pictures come from a camera-or-album dialog gated by UserSettingPermissions, and
 * onActivityResult decodes them and uploads them at once. onBackPressed turns the two flags into a
 * result code and adds the latest values as extras.
 */
package com.valrira.mfmptm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.baseclass.BaseResponse;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.callback.HttpCallback;
import com.valrira.mfmptm.utils.PhotoUtils;
import com.valrira.mfmptm.utils.TouchUtil;
import com.valrira.mfmptm.view.TopBar;

import app.permission.UserSettingPermissions;
import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * 个人资料：头像（拍照或相册，权限经 UserSettingPermissions）、昵称、所在地区；返回时把改了的
 * 头像/昵称交给“我的”页：5020 头像，5021 昵称，5022 两者
 */
public class UserSettingActivity extends BaseActivity {

    /**
     * Result codes are chosen in onBackPressed from avatarChanged and nickChanged. When neither
     * flag is set, setResult is never called.
     */
    public static final int RESULT_AVATAR = 5020;
    public static final int RESULT_NICK = 5021;
    public static final int RESULT_BOTH = 5022;
    /**
     * These are the only request codes onActivityResult accepts. They differ from the feedback
     * screen's 5103 and 5104.
     */
    public static final int REQUEST_CAMERA = 5101;
    public static final int REQUEST_ALBUM = 5102;

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rl_avatar)
    public RelativeLayout rlAvatar;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.et_nick)
    public EditText etNick;
    @BindView(R.id.tv_save_nick)
    public TextView tvSaveNick;
    @BindView(R.id.rl_region)
    public RelativeLayout rlRegion;

    /**
     * Latest values as the server holds them. They are filled by the profile load, replaced after
     * each successful save or upload, and returned as extras on back.
     */
    public String avatar;
    public String nick;
    /**
     * Each flag turns true only after a successful server call and is never reset, so a later
     * failed attempt does not hide an earlier success.
     */
    public boolean avatarChanged;
    public boolean nickChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initViews() {
        topbar.setTitle("个人资料");
    }

    @Override
    public void bindListeners() {
        // The top-bar back button goes through onBackPressed, so leaving this way also sets the
        // result.
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    UserSettingPermissions.requestCameraStoragePermissions(UserSettingActivity.this);
                                } else {
                                    UserSettingPermissions.requestStoragePermissions(UserSettingActivity.this);
                                }
                            }
                        })
                        .show();
            }
        });
        tvSaveNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNick();
            }
        });
        rlRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Region editing opens its own screen. Nothing is read back from it, and the flags
                // here do not change.
                startActivity(new Intent(context, PlaceSettingActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean data = response.getData();
                // A response without data leaves the fields and views untouched.
                if (data == null) {
                    return;
                }
                avatar = data.getAvatar();
                nick = data.getNick();
                etNick.setText(nick);
                imageLoader.loadImage(avatar, ivAvatar, 0xFFDDE6FF);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveNick() {
        // newNick is final because the success callback stores it into nick.
        final String newNick = etNick.getText().toString().trim();
        if (newNick.isEmpty()) {
            Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        TouchUtil.hideSoftKeyboard(etNick, context);
        showLoading("保存中...");
        // The nick field is updated only in onSuccess. On failure the old nick is kept, even
        // though the edit box still shows the new text.
        apiService.postUpdateProfile(newNick, "nick").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoading();
                nick = newNick;
                nickChanged = true;
                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void uploadAvatar(final Bitmap bitmap) {
        showLoading("上传中...");
        // The bitmap is sent Base64-encoded. The avatar kept afterwards is the value the server
        // returns in its data.
        apiService.postUploadAvatar(PhotoUtils.toBase64(bitmap)).enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                hideLoading();
                avatar = response.getData().getAvatar();
                avatarChanged = true;
                // The preview shows the uploaded bitmap directly instead of reloading the returned
                // avatar.
                ivAvatar.setImageBitmap(bitmap);
                Toast.makeText(context, "头像已更新", Toast.LENGTH_SHORT).show();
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
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        Bitmap bitmap = PhotoUtils.readResult(context, data);
        if (bitmap == null) {
            Toast.makeText(context, "没有读到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the feedback screen, a picked image is uploaded immediately rather than held for
        // a later submit.
        uploadAvatar(bitmap);
    }

    /**
     * 返回时带上改过的头像和昵称
     */
    @Override
    public void onBackPressed() {
        // Both extras are always put in, but they reach the caller only when one of the result
        // codes below is set.
        Intent intent = new Intent();
        intent.putExtra("avatar", avatar);
        intent.putExtra("nick", nick);
        // Example: an avatar upload plus a nick save gives 5022, a nick save alone gives 5021, and
        // a failed upload with no nick change sets no result.
        if (avatarChanged && nickChanged) {
            setResult(RESULT_BOTH, intent);
        } else if (avatarChanged) {
            setResult(RESULT_AVATAR, intent);
        } else if (nickChanged) {
            setResult(RESULT_NICK, intent);
        }
        // setResult must come before this call, because super.onBackPressed finishes the activity.
        super.onBackPressed();
    }

    public void onCameraPermissionGranted() {
        PhotoUtils.startForImage(this, PhotoUtils.cameraIntent(), REQUEST_CAMERA);
    }

    public void showCameraRationale(final PermissionRequest request) {
        // The explanation text and the pending request are handed to PhotoUtils together.
        PhotoUtils.showRationale(context, "拍照设置头像需要相机和存储权限", request);
    }

    public void onCameraPermissionNeverAskAgain() {
        Toast.makeText(context, "相机权限已被禁止，请在系统设置中开启", Toast.LENGTH_SHORT).show();
    }

    public void onStoragePermissionGranted() {
        PhotoUtils.startForImage(this, PhotoUtils.albumIntent(), REQUEST_ALBUM);
    }

    public void showStorageRationale(final PermissionRequest request) {
        PhotoUtils.showRationale(context, "从相册选择头像需要存储权限", request);
    }

    public void onStoragePermissionNeverAskAgain() {
        Toast.makeText(context, "存储权限已被禁止，请在系统设置中开启", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserSettingPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
