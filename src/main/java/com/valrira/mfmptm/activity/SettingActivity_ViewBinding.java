/*
 * Binds the top bar, the network switch and three setting rows by id under a root view into the
 * activity. unbind releases all five and allows only one call.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.SwitchCompat;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of SettingActivity into its fields and clears them again on unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null.
   */
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the decor view, so the activity must already have its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Every lookup throws with the quoted field name if its view is missing or has another type,
    // so one bad id stops the whole binding.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.swCardNet = Utils.findRequiredViewAsType(source, R.id.sw_card_net, "field 'swCardNet'", SwitchCompat.class);
    target.rlAccountSafe = Utils.findRequiredViewAsType(source, R.id.rl_account_safe, "field 'rlAccountSafe'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Setting target to null before the field clears means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.swCardNet = null;
    target.rlAccountSafe = null;
    target.rlAbout = null;
    target.rlFeedback = null;
  }
}
