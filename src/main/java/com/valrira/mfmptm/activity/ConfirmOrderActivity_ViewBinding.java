/*
 * Binding for ConfirmOrderActivity. The two-argument constructor assigns eight fields and fails
 * fast if an id is missing or has a different view type. The one-argument form searches the
 * window's decor view, so the layout must already be set. unbind clears the fields and can be
 * called only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

import butterknife.internal.Utils;

/**
 * Looks up ConfirmOrderActivity's top bar, order list, price views, coupon row and bottom bar by id. unbind
 * sets them back to null.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null value means the bindings are gone.
     */
    public ConfirmOrderActivity target;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the decor view as the search root, so it must run after the activity's content view
        // exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.lvConfirmorder = Utils.findRequiredViewAsType(source, R.id.lv_confirmorder, "field 'lvConfirmorder'", ListView.class);
        target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submitOrder, "field 'tvSubmitOrder'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_priceTotal, "field 'tvPriceTotal'", TextView.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottomBar, "field 'rlBottomBar'", RelativeLayout.class);
        target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.lvConfirmorder = null;
        target.tvSubmitOrder = null;
        target.tvPrice = null;
        target.tvPriceTotal = null;
        target.rlBottomBar = null;
        target.rlCoupon = null;
        target.tvCoupon = null;
    }
}
