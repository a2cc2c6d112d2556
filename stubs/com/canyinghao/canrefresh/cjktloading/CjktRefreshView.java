// Stand-in for the app's CanRefreshLayout header kept in the library's package; it shows the same
// state texts as the classic one.
package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.util.AttributeSet;

import com.canyinghao.canrefresh.classic.RotateRefreshView;

/**
 * 刷新头部，显示同 RotateRefreshView
 */
public class CjktRefreshView extends RotateRefreshView {

    public CjktRefreshView(Context context) {
        super(context);
    }

    public CjktRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CjktRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
