/*
 * Binds MyCouponFragment's single RecyclerView field from the inflated layout and clears it on
 * unbind. A second unbind throws IllegalStateException, because the first one nulls target.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class MyCouponFragment_ViewBinding implements Unbinder {
  public MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    // Throws if rv_my_coupon is missing or is not a RecyclerView.
    target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon, "field 'rvMyCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCoupon = null;
  }
}
