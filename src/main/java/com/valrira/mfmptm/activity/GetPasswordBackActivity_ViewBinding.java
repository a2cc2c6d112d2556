/*
 * Looks up the top bar and the account text view by id inside a root view and stores them in the
 * activity's fields. Unbinding works once, and after it the activity holds neither view.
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
 * Binds the views of GetPasswordBackActivity into its fields and clears them again on unbind.
 */
public class GetPasswordBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public GetPasswordBackActivity target;

  @UiThread
  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPasswordBackActivity target = this.target;
    // Clearing target before the fields means a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvAccount = null;
  }
}
