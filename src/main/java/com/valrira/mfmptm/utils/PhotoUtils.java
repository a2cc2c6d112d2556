/*
 * Helps a page get one picture. It builds the camera or gallery intent and starts it only if some
 * app can handle it. On return, readResult turns the result Intent into a Bitmap: either decoded
 * from the gallery Uri with a power-of-two downsample, or taken from the camera's inline
 * thumbnail. toBase64 then packs the Bitmap as JPEG text, and showRationale wraps a permission
 * request in a confirm dialog.
 */
package com.valrira.mfmptm.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.valrira.mfmptm.utils.dialog.MyDailogBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import permissions.dispatcher.PermissionRequest;

/**
 * 拍照或从相册取一张图：打开相机或相册的 Intent、从返回结果读出图片（长边不超过 800 像素）、
 * 转成 JPEG 的 Base64 以便上传
 */
public class PhotoUtils {

    /**
     * This is the longest side the gallery decode aims for. The camera thumbnail path is not
     * scaled.
     */
    private static final int MAX_SIDE = 800;

    public static Intent cameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    public static Intent albumIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * 打开相机或相册；没有能处理的应用时提示
     */
    public static void startForImage(Activity activity, Intent intent, int requestCode) {
        // Without this check, startActivityForResult would throw ActivityNotFoundException when no
        // app handles the intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 说明为什么要这个权限，用户选择继续或取消这次申请
     */
    public static void showRationale(Context context, String content, final PermissionRequest request) {
        new MyDailogBuilder(context)
                .setTitle("需要权限")
                .setContent(content)
                .setNegativeButton("取消", new MyDailogBuilder.NegativeClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        // Cancel ends the permission request, while Continue lets it go on to the
                        // system prompt.
                        request.cancel();
                    }
                })
                .setPositiveButton("继续", new MyDailogBuilder.PositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .create()
                .show();
    }

    /**
     * 相册返回图片的 Uri，相机（没给输出文件时）在 extras 的 "data" 里返回缩略图；读不出时为 null
     */
    public static Bitmap readResult(Context context, Intent data) {
        if (data == null) {
            return null;
        }
        // A Uri takes priority; the extras are read only when there is none.
        Uri uri = data.getData();
        if (uri != null) {
            return decode(context, uri);
        }
        Bundle extras = data.getExtras();
        Object bitmap = extras == null ? null : extras.get("data");
        return bitmap instanceof Bitmap ? (Bitmap) bitmap : null;
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size and no pixels, so the scale can be chosen before
            // memory is spent.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits. For 3000 x 2000: 3000/1 = 3000,
            // /2 = 1500, /4 = 750, so inSampleSize is 4 and the result is about 750 x 500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality is 85, and NO_WRAP keeps the Base64 text on one line without line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
