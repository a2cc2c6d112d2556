// Stand-in for CanRefreshLayout's classic header/footer: a plain text per state, no animation.
package com.canyinghao.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;

/**
 * 刷新头部/底部：按状态显示“下拉刷新/释放刷新/正在刷新”或“上拉加载/释放加载/加载中”
 */
public class RotateRefreshView extends TextView implements CanRefresh {
    private boolean isHeader = true;

    public RotateRefreshView(Context context) {
        this(context, null);
    }

    public RotateRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        onReset();
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeader) {
        this.isHeader = isHeader;
        onReset();
    }

    @Override
    public void onPositionChange(float fraction) {
        if (fraction >= 1) {
            setText(isHeader ? "释放刷新" : "释放加载");
        } else {
            setText(isHeader ? "下拉刷新" : "上拉加载");
        }
    }

    @Override
    public void onRelease() {
        setText(isHeader ? "正在刷新" : "加载中");
    }

    @Override
    public void onReset() {
        setText(isHeader ? "下拉刷新" : "上拉加载");
    }
}
