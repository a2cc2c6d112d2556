/*
 * Draws thin light-grey dividers for a RecyclerView. getItemOffsets reserves space below each
 * item, and to its right except in the last grid column. onDraw then paints the lines into that
 * space for each attached child.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格或列表的细分割线：每个条目右边和下边各一条 1dp 的浅灰线
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public RecyclerDividerDecoration(Context context) {
        // The line is at least one pixel, so it stays visible on low-density screens.
        size = Math.max(1, DensityUtil.dp2px(context, 1));
        paint.setColor(Color.parseColor("#EDEDED"));
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager other than GridLayoutManager counts as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = spanCount(parent);
        // Columns are worked out from the position. With 3 spans, positions 2, 5 and 8 are last in
        // their rows and get no right gap.
        boolean lastColumn = spans > 1 && (position + 1) % spans == 0;
        outRect.set(0, 0, lastColumn || spans == 1 ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs size past the right edge to fill the corner where it meets the
            // right line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
