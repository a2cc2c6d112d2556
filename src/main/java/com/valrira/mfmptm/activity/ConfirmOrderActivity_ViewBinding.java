package com.valrira.mfmptm.activity;

import a.i_2;
import a.r0_2;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

import s0.e_2;

/**
 * Looks up ConfirmOrderActivity's top bar, order list, price views and bottom bar by id. unbind
 * sets them back to null.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    public ConfirmOrderActivity target;

    @r0_2
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // With no root given, lookups run against the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @r0_2
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
        this.target = target;

        target.topbar = e_2.c(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.lvConfirmorder = e_2.c(source, R.id.lv_confirmorder, "field 'lvConfirmorder'", ListView.class);
        target.tvSubmitOrder = e_2.c(source, R.id.tv_submitOrder, "field 'tvSubmitOrder'", TextView.class);
        target.tvPrice = e_2.c(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceTotal = e_2.c(source, R.id.tv_priceTotal, "field 'tvPriceTotal'", TextView.class);
        target.rlBottomBar = e_2.c(source, R.id.rl_bottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    }

    @Override
    @i_2
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Unbinding twice throws, because the target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first so the binding stops holding on to the activity.
        this.target = null;

        target.topbar = null;
        target.lvConfirmorder = null;
        target.tvSubmitOrder = null;
        target.tvPrice = null;
        target.tvPriceTotal = null;
        target.rlBottomBar = null;
    }
}
