/*
 * Inflates layout_topbar into itself and wires its three children. The title comes from the
 * topbarTitle attribute, the left image finishes the hosting activity by default, and the right
 * text is shown when topbarRightText is given. The setters replace the title and the click
 * listeners.
 */
package com.valrira.mfmptm.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

/**
 * 页面顶栏：左边返回按钮（未另设时关闭所在页面）、中间标题、右边文字按钮（布局里给了 topbarRightText 才显示）
 */
public class TopBar extends RelativeLayout {

    public ImageView leftView;
    public TextView titleView;
    public TextView rightView;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_topbar, this, true);
        leftView = (ImageView) findViewById(R.id.iv_topbar_left);
        titleView = (TextView) findViewById(R.id.tv_topbar_title);
        rightView = (TextView) findViewById(R.id.tv_topbar_right);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        titleView.setText(ta.getString(R.styleable.TopBar_topbarTitle));
        // Read before recycle, since the TypedArray must not be used after it is recycled.
        String rightText = ta.getString(R.styleable.TopBar_topbarRightText);
        ta.recycle();
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context host = getContext();
                // The view's context may wrap the activity, as a ContextThemeWrapper does, so
                // wrappers are unwound until an Activity is found. If none is found, the click
                // does nothing.
                while (host instanceof ContextWrapper && !(host instanceof Activity)) {
                    host = ((ContextWrapper) host).getBaseContext();
                }
                if (host instanceof Activity) {
                    ((Activity) host).finish();
                }
            }
        });
        // Without the attribute, the right view keeps whatever visibility the layout gives it.
        if (rightText != null) {
            rightView.setText(rightText);
            rightView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Replaces the default behaviour of finishing the activity.
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
