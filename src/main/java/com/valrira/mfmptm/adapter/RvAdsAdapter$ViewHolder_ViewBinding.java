/*
 * Wires the title, description, image and date views of an ad item holder to views found by id in
 * the item view, and releases them on unbind. All four lookups run in the constructor, so a
 * missing or mistyped view fails there. unbind clears the stored target before the fields, so a
 * repeated call throws instead of running twice.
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

public class RvAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvAdsAdapter.ViewHolder target;

  @UiThread
  public RvAdsAdapter$ViewHolder_ViewBinding(RvAdsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvAdsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.iv = null;
    target.tvDate = null;
  }
}
