/*
 * Pulls the top bar and sid text view out of a root view by id into the activity, and clears both
 * fields on unbind, which may happen only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of PackageDetailActivity into its fields and clears them again on unbind.
 */
public class PackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound.
   */
  public PackageDetailActivity target;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Binds against the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
    this.target = target;

    // Missing ids or mismatched view types raise an error that quotes the field name.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvSid = Utils.findRequiredViewAsType(source, R.id.tv_sid, "field 'tvSid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailActivity target = this.target;
    // Detects a repeat unbind by the target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvSid = null;
  }
}
