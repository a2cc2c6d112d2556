/*
 * Reserves vertical space equal to the status bar height and draws nothing. The height is read
 * once at construction and then forced during measurement.
 */
package com.valrira.mfmptm.utils.statusbarutil;

import android.support.annotation.Nullable;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.valrira.mfmptm.utils.statusbarutil.StatusBarUtils;

public class StatusBarView extends View {

    public int statusBarHeight;

    public StatusBarView(Context context) {
        this(context,null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Below API 19 the height stays 0, so the view measures to zero height. The width is taken
        // from the spec size whatever its mode.
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //矫正高度，主要是针对沉侵式状态栏兼容
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
    }
}
