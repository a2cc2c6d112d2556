/*
 * An image view that clips its drawing to a rounded rectangle with per-corner radii from
 * radiusArray. The XML constructors read a radius attribute, defaulting to 5 dp, and build an
 * array that rounds only the left corners. The other constructor uses the array passed in. Each
 * draw resizes rect to the view and clips the canvas to the path before the image is drawn.
 */
package com.valrira.mfmptm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valrira.mfmptm.R;

import com.valrira.mfmptm.utils.DensityUtil;

public class RoundImageView extends AppCompatImageView {
    public Path path;
    public RectF rect;
    public int cornerRadius;
    /**
     * Eight values as x and y radius pairs, in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public float[] radiusArray;

    /**
     * Skips the attribute read and init, so cornerRadius stays 0 and the array is used exactly as
     * passed.
     */
    public RoundImageView(Context context, float[] radiusArray) {
        super(context);
        this.radiusArray = radiusArray;
        path = new Path();
        // The view has no size yet, so this rect is 0 by 0; onDraw sets its real bounds.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());

    }

    public float[] getRadiusArry() {
        return radiusArray;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0);
        // getDimensionPixelOffset truncates to whole pixels. Without the attribute, 5 dp is
        // converted to pixels by DensityUtil.
        cornerRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radius, DensityUtil.dp2px(context, 5.0f));
        ta.recycle();
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0);
        cornerRadius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radius, DensityUtil.dp2px(context, 5.0f));
        ta.recycle();
        init();
    }

    private void init() {
        path = new Path();
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Defaults are built only when no array was supplied. For example, cornerRadius 10 gives
        // {10,10,0,0,0,0,10,10}, rounding top-left and bottom-left.
        if (radiusArray == null) {
            radiusArray = new float[8];
            radiusArray[0] = cornerRadius;
            radiusArray[1] = cornerRadius;
            radiusArray[2] = 0.0f;
            radiusArray[3] = 0.0f;
            radiusArray[4] = 0.0f;
            radiusArray[5] = 0.0f;
            radiusArray[6] = cornerRadius;
            radiusArray[7] = cornerRadius;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        rect.left = 0.0f;
        rect.top = 0.0f;
        rect.right = this.getWidth();
        rect.bottom = this.getHeight();
        path.addRoundRect(rect, radiusArray, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image's pixels inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * Takes effect on the next draw; nothing here requests a redraw.
     */
    public void setRadiusArry(float[] radiusArry) {
        this.radiusArray = radiusArry;
    }
}
