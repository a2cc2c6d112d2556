/*
 * Extends the design TabLayout with options pushed onto each tab view: a minimum width, a text
 * gravity and a custom tab layout. The options apply to existing tabs when set and to later tabs
 * through addTab. After the children are drawn, dispatchDraw adds a 1 px bottom divider. In
 * fit-to-text mode it also draws its own indicator as wide as the selected tab's text, while the
 * built-in one is given zero height. Selection and scroll changes call invalidate so the drawn
 * indicator follows.
 */
package com.valrira.mfmptm.view.TabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

/**
 * 标签栏（在 design 的 TabLayout 上）：可用自己的标签布局（其中文字为 @android:id/text1）、
 * 标签最小宽度、文字位置；指示条可只有文字那么宽；底部一条分隔线，可去掉
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * 2 dp in pixels, rounded; at density 3 this is 6 px. It sizes both the built-in indicator and
     * the drawn one.
     */
    private final int indicatorHeight;
    private boolean indicatorAutoFitText;
    private boolean noDivider;
    /**
     * -1 means unset, here and in gravityForText; applyTabOptions then leaves that property of the
     * tab alone.
     */
    private int requestedTabMinWidth = -1;
    private int gravityForText = -1;
    /**
     * 0 means no custom layout.
     */
    private int myCustomViewId;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.divider_ededed));
        setWillNotDraw(false);
        // Redraws on selection so the self-drawn indicator moves to the new tab.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                invalidate();
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * 指示条只有选中标签的文字那么宽
     */
    public void setIndicatorAutoFitText(boolean autoFit) {
        indicatorAutoFitText = autoFit;
        // The built-in indicator is hidden with height 0 while the fitted one is drawn, and set
        // back to 2 dp when the mode is turned off.
        setSelectedTabIndicatorHeight(autoFit ? 0 : indicatorHeight);
        invalidate();
    }

    /**
     * true 时不画底部分隔线
     */
    public void setNoDivider(boolean noDivider) {
        this.noDivider = noDivider;
        invalidate();
    }

    /**
     * 每个标签的最小宽度（px）
     */
    public void setRequestedTabMinWidth(int minWidth) {
        requestedTabMinWidth = minWidth;
        for (int i = 0; i < getTabCount(); i++) {
            applyTabOptions(i);
        }
    }

    /**
     * 标签文字在标签里的位置，如 Gravity.TOP | Gravity.CENTER_HORIZONTAL
     */
    public void setGravityForText(int gravity) {
        gravityForText = gravity;
        for (int i = 0; i < getTabCount(); i++) {
            applyTabOptions(i);
        }
    }

    /**
     * 之后加的标签都用这个布局，文字放在其中 id 为 @android:id/text1 的 TextView 里
     */
    public void setMyCustomViewId(int layoutId) {
        myCustomViewId = layoutId;
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // The custom view is set before the tab is added so it is in place when the tab view is
        // built. A tab that already has a custom view keeps it.
        if (myCustomViewId != 0 && tab.getCustomView() == null) {
            tab.setCustomView(LayoutInflater.from(getContext()).inflate(myCustomViewId, null, false));
        }
        super.addTab(tab, position, setSelected);
        // Options are applied after super.addTab, once the tab view exists at its position.
        applyTabOptions(tab.getPosition());
    }

    @Override
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        super.setScrollPosition(position, positionOffset, updateSelectedText);
        // Redraws while the tabs scroll so the fitted indicator tracks the position.
        invalidate();
    }

    private void applyTabOptions(int position) {
        View tabView = getTabView(position);
        if (tabView == null) {
            return;
        }
        if (requestedTabMinWidth >= 0) {
            tabView.setMinimumWidth(requestedTabMinWidth);
        }
        if (gravityForText != -1) {
            // When the tab view is a LinearLayout, its own gravity is set too, so its whole
            // content moves, not just the text inside the TextView.
            if (tabView instanceof LinearLayout) {
                ((LinearLayout) tabView).setGravity(gravityForText);
            }
            TextView textView = findTextView(tabView);
            if (textView != null) {
                textView.setGravity(gravityForText);
            }
        }
    }

    private View getTabView(int position) {
        // Tab views live in the first child, a ViewGroup strip. Without that strip, or for an
        // out-of-range position such as -1, null is returned.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        return position >= 0 && position < strip.getChildCount() ? strip.getChildAt(position) : null;
    }

    /** 标签里显示文字的 TextView：自己的布局里的 text1，否则第一个可见的 TextView */
    private static TextView findTextView(View view) {
        // Depth-first search: text1 anywhere under the view wins; otherwise the first visible
        // TextView met in child order is returned. Visibility is checked only on TextViews, not on
        // their parents.
        View text1 = view.findViewById(android.R.id.text1);
        if (text1 instanceof TextView) {
            return (TextView) text1;
        }
        if (view instanceof TextView) {
            return view.getVisibility() == VISIBLE ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int bottom = getHeight();
        if (!noDivider) {
            // The divider is the bottom pixel row. It is shifted by scrollX because the canvas
            // scrolls with the content, which keeps it under the visible area.
            canvas.drawRect(getScrollX(), bottom - 1, getScrollX() + getWidth(), bottom, dividerPaint);
        }
        if (indicatorAutoFitText) {
            // With no selected tab the position is -1 and getTabView returns null, so only the
            // divider is drawn.
            View tabView = getTabView(getSelectedTabPosition());
            if (tabView == null) {
                return;
            }
            TextView textView = findTextView(tabView);
            // The width is the measured text width, or the whole tab width when no TextView is
            // found.
            float width = textView != null && textView.getText() != null
                    ? textView.getPaint().measureText(textView.getText().toString()) : tabView.getWidth();
            View strip = getChildAt(0);
            // The center is in content coordinates: strip left plus tab left plus half the tab
            // width. A tab at 200 that is 100 wide, with text 40 wide, gives an indicator from 230
            // to 270 over the bottom indicatorHeight pixels.
            float center = strip.getLeft() + tabView.getLeft() + tabView.getWidth() / 2f;
            canvas.drawRect(center - width / 2f, bottom - indicatorHeight, center + width / 2f, bottom, indicatorPaint);
        }
    }
}
