/*
 * Finds the six views of the profile screen by id under a root view and assigns them to
 * UserSettingActivity's public fields. unbind sets all six back to null and may run only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of UserSettingActivity into its fields and clears them again on unbind.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value afterwards marks the binding as cleared.
   */
  public UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException when the id is not found under source or the view
    // is not of the given class. The quoted field name is used in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.tvSaveNick = Utils.findRequiredViewAsType(source, R.id.tv_save_nick, "field 'tvSaveNick'", TextView.class);
    target.rlRegion = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind reaches the exception above instead of clearing
    // again.
    this.target = null;

    target.topbar = null;
    target.rlAvatar = null;
    target.ivAvatar = null;
    target.etNick = null;
    target.tvSaveNick = null;
    target.rlRegion = null;
  }
}
