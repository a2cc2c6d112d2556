/*
 * Butter Knife binding for the zero-price row holder. The constructor finds the title and state
 * TextViews in the row and assigns them to the holder's fields. unbind drops both the holder
 * reference and those fields.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

/**
 * Binds the views of RvZeroPriceCourseAdapter.ViewHolder into its fields and clears them again on unbind.
 */
public class RvZeroPriceCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvZeroPriceCourseAdapter.ViewHolder target;

  @UiThread
  public RvZeroPriceCourseAdapter$ViewHolder_ViewBinding(RvZeroPriceCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and it
    // uses the quoted field name in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zero_price_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_zero_price_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvZeroPriceCourseAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
  }
}
