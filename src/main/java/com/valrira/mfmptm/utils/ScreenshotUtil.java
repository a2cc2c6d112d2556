/*
 * Draws a view into a new ARGB bitmap of the view's current size. A view with zero width or height
 * still gives a 1 x 1 bitmap instead of making createBitmap throw.
 */
package com.valrira.mfmptm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把已经测量和布局过的控件画成图片
 */
public class ScreenshotUtil {

    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
