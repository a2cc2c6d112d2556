/*
 * Turns single taps on a RecyclerView into item clicks. Every touch event is fed to a gesture
 * detector, and a tap-up resolves the child under the finger to its ViewHolder for the subclass's
 * onItemClick. Touches are never consumed, so scrolling and the rows' own views keep working.
 */
package com.valrira.mfmptm.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目点击：轻触某一行时回调该行的 ViewHolder
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Coordinates are relative to the RecyclerView; a tap on empty space finds
                        // no child and fires nothing.
                        View child = OnItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            onItemClick(OnItemClickListener.this.recyclerView.getChildViewHolder(child));
                        }
                        return true;
                    }
                });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event to the list; the detector only watches it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
