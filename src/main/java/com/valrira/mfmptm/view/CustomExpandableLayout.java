/*
 * Shows an item view in a header frame and a menu view in a container beneath it, which opens and
 * closes either instantly or by animating its height. Construction reads the layout resources and
 * durations, inflates both views into their frames, measures the menu's natural height into
 * firstMenuHeight and hides the container. The expand and collapse methods then move the
 * container's layout height between 0 and that height. They share two flags: expanded, and
 * animating, which is set before each animation starts and cleared by one common end listener.
 */
package com.valrira.mfmptm.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valrira.mfmptm.R;

public class CustomExpandableLayout extends RelativeLayout {
    public View itemLayout;
    public View menuLayout;
    public FrameLayout headerLayout;
    public FrameLayout menuContainer;

    public Context context;
    /**
     * The constructor replaces both durations with the attribute value, defaulting to 500 ms, so
     * these initial values are always overwritten.
     */
    public int expandDuration = 400;
    public int collapseDuration = 400;
    /**
     * Written only by animateCollapseMeasured, from the container's measured height when that
     * collapse begins.
     */
    public int contentHeight;
    /**
     * The natural menu height measured in initViews. It is the target of expand and animateExpand
     * and the start of animateCollapse.
     */
    public int firstMenuHeight;
    /**
     * Only stored and returned; none of the expand or collapse methods read it.
     */
    public int thirdMenuHeight;

    public boolean animating = false;
    /**
     * The animated methods flip this inside their update listeners, not when they start. Between
     * start and the first frame, only animating blocks a second call.
     */
    public boolean expanded = false;

    public int itemLayoutResId;
    public int menuLayoutResId;

    /**
     * Clears animating when an expand or collapse ends, so the next tap is taken again.
     */
    private final AnimatorListenerAdapter animationEnd = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }
    };


    public CustomExpandableLayout(Context context) {
        this(context, null);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomExpandableLayout);
        // A missing attribute gives 0, which the lazy getters treat as no layout, leaving that
        // frame empty.
        itemLayoutResId = ta.getResourceId(R.styleable.CustomExpandableLayout_itemLayout, 0);
        menuLayoutResId = ta.getResourceId(R.styleable.CustomExpandableLayout_menuLayout, 0);
        expandDuration = ta.getInteger(R.styleable.CustomExpandableLayout_expandDuration, 500);
        collapseDuration = ta.getInteger(R.styleable.CustomExpandableLayout_collapseDuration, 500);
        ta.recycle();

        initViews();
    }

    private void initViews(){
        // These only inflate and cache the two views; they are added to the frames once those are
        // looked up below.
        getItemLayoutView();
        getMenuLayoutView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout and returns this view, so the lookups
        // below search this row.
        View view = inflater.inflate(R.layout.expandablelist_item_layout,this);

        headerLayout = (FrameLayout) view.findViewById(R.id.view_expandable_headerLayout);
        menuContainer = (FrameLayout) view.findViewById(R.id.view_expandable_contentLayout);

        if (itemLayout!=null){
            headerLayout.addView(itemLayout);
        }

        if (menuLayout!=null){
            menuContainer.addView(menuLayout);
        }

        // A spec of 0 is UNSPECIFIED, so the container measures to its content's full height,
        // which becomes the expand target.
        menuContainer.measure(0,0);
        firstMenuHeight = menuContainer.getMeasuredHeight();
        // Starting GONE makes the row begin collapsed, matching expanded being false.
        menuContainer.setVisibility(View.GONE);
    }

    /**
     * Same as animateCollapse, except it starts from the container's current measured height
     * instead of firstMenuHeight.
     */
    public void animateCollapseMeasured() {

        // animating is set while an expand or collapse runs, so taps during it are ignored.
        if (!expanded || animating) return;
        contentHeight = menuContainer.getMeasuredHeight();
        ValueAnimator anim = ValueAnimator.ofInt(contentHeight, 0).setDuration(collapseDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on every frame, so expanded is false from the first frame on while the
                // height is still shrinking.
                expanded = false;
                int value = (Integer) animation.getAnimatedValue();
                // Hidden only at the final value 0, so the menu stays visible while it shrinks.
                if (value == 0) {
                    menuContainer.setVisibility(GONE);
                }
                menuContainer.getLayoutParams().height = value;
                // Passing the params back through setLayoutParams requests a layout, so the new
                // height is applied.
                menuContainer.setLayoutParams(menuContainer.getLayoutParams());
            }
        });
        anim.addListener(animationEnd);
        animating = true;
        anim.start();
    }

    public void animateCollapse() {
        if (!expanded || animating) return;
        ValueAnimator anim = ValueAnimator.ofInt(firstMenuHeight, 0).setDuration(collapseDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                expanded = false;
                int value = (Integer) animation.getAnimatedValue();
                if (value == 0) {
                    menuContainer.setVisibility(GONE);
                }
                menuContainer.getLayoutParams().height = value;
                menuContainer.setLayoutParams(menuContainer.getLayoutParams());
            }
        });
        anim.addListener(animationEnd);
        animating = true;
        anim.start();
    }

    /**
     * Instant collapse. Unlike the animated versions, it does not check animating.
     */
    public void collapse(){
        if (!expanded) return;

        menuContainer.setVisibility(View.GONE);
        menuContainer.getLayoutParams().height = 0;
        menuContainer.setLayoutParams(menuContainer.getLayoutParams());
        expanded = false;
        invalidate();
    }

    public void animateExpand() {
        if (expanded || animating) return;
        // For example, with the default 500 ms and a 120 px menu, the height runs from 0 to 120
        // over half a second.
        ValueAnimator anim = ValueAnimator.ofInt(0, firstMenuHeight).setDuration(expandDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                expanded = true;
                int value = (Integer) animation.getAnimatedValue();
                // The starting value 0 makes the container visible as it begins to grow.
                if (value == 0) {
                    menuContainer.setVisibility(VISIBLE);
                }
                menuContainer.getLayoutParams().height = value;
                menuContainer.setLayoutParams(menuContainer.getLayoutParams());
            }
        });
        anim.addListener(animationEnd);
        animating = true;
        anim.start();
    }

    /**
     * Instant expand to firstMenuHeight; it does not check animating.
     */
    public void expand(){

        if (expanded){return;}

        menuContainer.setVisibility(View.VISIBLE);
        menuContainer.getLayoutParams().height = firstMenuHeight;
        menuContainer.setLayoutParams(menuContainer.getLayoutParams());
        expanded = true;

        invalidate();
    }

    public boolean isExpanded(){
        return expanded;
    }

    public int getFirstMenuHeight(){
        return firstMenuHeight;
    }

    /**
     * Inflates once and caches the result, without a parent, so initViews can add it to the header
     * frame. Returns null when no item layout resource was given.
     */
    public View getItemLayoutView(){
        if (itemLayout==null&&itemLayoutResId!=0){
            itemLayout = LayoutInflater.from(context).inflate(itemLayoutResId,null);
        }
        return itemLayout;
    }

    public FrameLayout getMenuContainerLayout(){
        return menuContainer;
    }

    /**
     * Same lazy inflate-and-cache as the item view; returns null when no menu layout resource was
     * given.
     */
    public View getMenuLayoutView(){
        if (menuLayout==null&&menuLayoutResId!=0){
            menuLayout = LayoutInflater.from(context).inflate(menuLayoutResId,null);
        }
        return menuLayout;
    }

    public int getThirdMenuHeight() {
        return thirdMenuHeight;
    }

    /**
     * Changes the height that later expands use and that animateCollapse starts from; the current
     * container is not resized.
     */
    public void setFirstMenuHeight(int firstMenuHeight) {
        this.firstMenuHeight = firstMenuHeight;
    }

    public void setThirdMenuHeight(int thirdMenuHeight) {
        this.thirdMenuHeight = thirdMenuHeight;
    }
}
