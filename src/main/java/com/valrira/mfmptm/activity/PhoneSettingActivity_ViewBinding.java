/*
 * Binds the top bar and bind-state text by id from a root view into the activity, and on its one
 * permitted unbind nulls both fields.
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
 * Binds the views of PhoneSettingActivity into its fields and clears them again on unbind.
 */
public class PhoneSettingActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind so a repeat can be caught.
   */
  public PhoneSettingActivity target;

  @UiThread
  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target) {
    // Depends on the activity's layout already being attached to the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target, View source) {
    this.target = target;

    // Raises an error that names the quoted field when the id is missing or the type does not
    // match.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvBindState = Utils.findRequiredViewAsType(source, R.id.tv_bind_state, "field 'tvBindState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSettingActivity target = this.target;
    // A null target here means unbind already ran, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvBindState = null;
  }
}
