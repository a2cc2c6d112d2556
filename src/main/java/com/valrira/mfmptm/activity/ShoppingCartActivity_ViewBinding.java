/*
 * Looks up six views of the shopping-cart screen by id inside a given root view and stores each in
 * a public field of ShoppingCartActivity. unbind nulls those same fields and drops the activity
 * reference, and it may run only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of ShoppingCartActivity into its fields and clears them again on unbind.
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Once it is null, the binding counts as cleared and a second
   * unbind throws.
   */
  public ShoppingCartActivity target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // another type. The quoted field name appears in that message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.lvCart = Utils.findRequiredViewAsType(source, R.id.lv_cart, "field 'lvCart'", ListView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_priceTotal, "field 'tvPriceTotal'", TextView.class);
    target.tvCheckout = Utils.findRequiredViewAsType(source, R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, any later call to unbind hits the exception
    // above.
    this.target = null;

    target.topbar = null;
    target.lvCart = null;
    target.flBlank = null;
    target.rlBottomBar = null;
    target.tvPriceTotal = null;
    target.tvCheckout = null;
  }
}
