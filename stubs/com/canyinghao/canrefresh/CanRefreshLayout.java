// Stand-in for CanRefreshLayout: a small pull-to-refresh and load-more layout.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.classic.RotateRefreshView;

/**
 * 下拉刷新、上拉加载。子视图按 id 名找：can_refresh_header（头部）、can_content_view（内容）、
 * can_refresh_footer（底部），头部、底部缺了就用 RotateRefreshView 补上。
 * 内容到顶时下拉超过头部高度松手即 onRefresh，到底时上拉超过底部高度松手即 onLoadMore；
 * 没设监听的方向不能拖。refreshComplete / loadMoreComplete 收起。
 */
public class CanRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** 拖动距离折半，手感上有阻力 */
    private static final float DRAG_RATE = 0.5f;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private View headerView;
    private View contentView;
    private View footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    private int dragMode = DRAG_NONE;
    private float offset;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** 刷新结束，收起头部 */
    public void refreshComplete() {
        refreshing = false;
        ((CanRefresh) headerView).onReset();
        if (!loadingMore) {
            setOffset(0);
        }
    }

    /** 加载结束，收起底部 */
    public void loadMoreComplete() {
        loadingMore = false;
        ((CanRefresh) footerView).onReset();
        if (!refreshing) {
            setOffset(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findChild("can_content_view");
        headerView = findChild("can_refresh_header");
        if (headerView == null) {
            headerView = new RotateRefreshView(getContext());
            addView(headerView);
        }
        footerView = findChild("can_refresh_footer");
        if (footerView == null) {
            footerView = new RotateRefreshView(getContext());
            addView(footerView);
        }
        ((CanRefresh) headerView).setIsHeaderOrFooter(true);
        ((CanRefresh) footerView).setIsHeaderOrFooter(false);
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(exactWidth, getChildMeasureSpec(unspecified, 0, child.getLayoutParams().height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (child == footerView) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, width, child == contentView ? height : child.getMeasuredHeight());
            }
        }
        setOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || loadingMore) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(event.getY() - downY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || loadingMore) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragMode == DRAG_NONE && !startDrag(dy)) {
                    break;
                }
                if (dragMode == DRAG_DOWN) {
                    setOffset(Math.max(0, dy * DRAG_RATE));
                    ((CanRefresh) headerView).onPositionChange(offset / Math.max(1, headerView.getHeight()));
                } else {
                    setOffset(Math.min(0, dy * DRAG_RATE));
                    ((CanRefresh) footerView).onPositionChange(-offset / Math.max(1, footerView.getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        return true;
    }

    /** 按移动方向决定是否开始拖：内容在该方向已到头且设了对应监听 */
    private boolean startDrag(float dy) {
        if (dy > touchSlop && onRefreshListener != null && !canContentScroll(-1)) {
            dragMode = DRAG_DOWN;
        } else if (dy < -touchSlop && onLoadMoreListener != null && !canContentScroll(1)) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        return true;
    }

    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    private void release() {
        if (dragMode == DRAG_DOWN && offset >= headerView.getHeight()) {
            refreshing = true;
            setOffset(headerView.getHeight());
            ((CanRefresh) headerView).onRelease();
            onRefreshListener.onRefresh();
        } else if (dragMode == DRAG_UP && -offset >= footerView.getHeight()) {
            loadingMore = true;
            setOffset(-footerView.getHeight());
            ((CanRefresh) footerView).onRelease();
            onLoadMoreListener.onLoadMore();
        } else if (dragMode != DRAG_NONE) {
            setOffset(0);
            ((CanRefresh) headerView).onReset();
            ((CanRefresh) footerView).onReset();
        }
        dragMode = DRAG_NONE;
    }

    /** 头部、内容、底部一起下移 offset（负数为上移） */
    private void setOffset(float offset) {
        // This stub moves the views at once, with no animation. The library animates the header
        // and footer into place over its configured duration.
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
