/*
 * Finds the top bar, tab strip and pager by id under a root view and assigns them to the activity.
 * unbind hands them back by nulling the fields and can be called only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of MyCouponNoDisActivity into its fields and clears them again on unbind.
 */
public class MyCouponNoDisActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  public MyCouponNoDisActivity target;

  @UiThread
  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target) {
    // Searches the decor view, so this must run after the activity's content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponNoDisActivity_ViewBinding(MyCouponNoDisActivity target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is absent or the view is not of the
    // stated class.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tabCoupon = Utils.findRequiredViewAsType(source, R.id.tab_coupon, "field 'tabCoupon'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNoDisActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tabCoupon = null;
    target.vpCoupon = null;
  }
}
