/*
 * Shows a toast with the given text and duration, such as Toast.LENGTH_SHORT.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
