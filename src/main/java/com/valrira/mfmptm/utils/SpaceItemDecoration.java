/*
 * Leaves a fixed gap after each RecyclerView item except the last: to the right in horizontal
 * lists and below in vertical ones. The gap is filled with the paint colour. getItemOffsets and
 * onDraw apply the same skip rule, so the painted strips match the reserved space.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目之间留出 space 像素的间隔并涂上 color；orientation 为 RecyclerView.HORIZONTAL（0）或
 * RecyclerView.VERTICAL（1）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpaceItemDecoration(Context context, int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with NO_POSITION, such as ones being removed, and the last adapter item get zero
        // offsets, since no trailing gap is wanted.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.HORIZONTAL) {
                // The strip starts after the child's margin, so it sits in the gap the offset
                // reserved and not over the margin.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + space, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + space, paint);
            }
        }
    }
}
