/*
 * Binds the five views of a cash-back row holder to views found by id in the row view, and sets
 * them to null on unbind. These are the type icon, the type text, the time, the amount and the
 * state. The constructor fails right away if any id is missing or points at a view of another
 * type. unbind may run once only; a second call throws because the stored target is already null.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class RvCashBackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvCashBackListAdapter.ViewHolder target;

  @UiThread
  public RvCashBackListAdapter$ViewHolder_ViewBinding(RvCashBackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each quoted field name appears in the error raised for that lookup.
    target.ivCashType = Utils.findRequiredViewAsType(source, R.id.iv_cash_type, "field 'ivCashType'", ImageView.class);
    target.tvCashType = Utils.findRequiredViewAsType(source, R.id.tv_cash_type, "field 'tvCashType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCashBalance = Utils.findRequiredViewAsType(source, R.id.tv_cash_balance, "field 'tvCashBalance'", TextView.class);
    target.tvCashState = Utils.findRequiredViewAsType(source, R.id.tv_cash_state, "field 'tvCashState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvCashBackListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCashType = null;
    target.tvCashType = null;
    target.tvTime = null;
    target.tvCashBalance = null;
    target.tvCashState = null;
  }
}
