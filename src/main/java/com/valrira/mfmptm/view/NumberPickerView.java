/*
 * Draws up to three rows of centered text, with the value at selectedIndex in the middle row using
 * the larger theme-colored paint and its neighbours above and below in gray. setDisplayedValues
 * replaces the list, resets the selection to the first value and turns drawing back on.
 * setNotDrawContent hides everything without losing the values.
 */
package com.valrira.mfmptm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.valrira.mfmptm.R;

/**
 * 滚轮选择器：竖排显示 setDisplayedValues 给的值，中间一行为选中项（主题色）；
 * setNotDrawContent(true) 时什么也不画
 */
public class NumberPickerView extends View {

    private static final int SHOWN_ROWS = 3;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues = new String[0];
    private boolean notDrawContent;
    private int selectedIndex;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled density makes the text sizes follow the user's font size setting, as sp units
        // would.
        float density = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(14 * density);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.text_gray));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(16 * density);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
    }

    public void setNotDrawContent(boolean notDrawContent) {
        this.notDrawContent = notDrawContent;
        invalidate();
    }

    public void setDisplayedValues(String[] values) {
        // A null array is kept as an empty one, so onDraw never sees null.
        displayedValues = values != null ? values : new String[0];
        selectedIndex = 0;
        notDrawContent = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (notDrawContent || displayedValues.length == 0) {
            return;
        }
        float rowHeight = getHeight() / (float) SHOWN_ROWS;
        for (int row = 0; row < SHOWN_ROWS; row++) {
            // SHOWN_ROWS / 2 is 1, so rows 0, 1 and 2 show selectedIndex − 1, selectedIndex and
            // selectedIndex + 1. At index 0 the top row is left empty, and past the end the bottom
            // row is.
            int index = selectedIndex + row - SHOWN_ROWS / 2;
            if (index < 0 || index >= displayedValues.length) {
                continue;
            }
            Paint paint = index == selectedIndex ? selectedPaint : normalPaint;
            // Centers the text vertically in its row. Ascent is negative, so subtracting the mean
            // of descent and ascent puts the baseline just below the row's middle. With a height
            // of 300, the middle row spans 100 to 200 and its text centers on 150.
            float baseline = rowHeight * row + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(displayedValues[index], getWidth() / 2f, baseline, paint);
        }
    }
}
