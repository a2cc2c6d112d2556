/*
 * Finds the four views of the feedback screen by id under a root view and assigns them to
 * SubmitFeedActivity's public fields. unbind nulls them again and may be called only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of SubmitFeedActivity into its fields and clears them again on unbind.
 */
public class SubmitFeedActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the binding as cleared.
   */
  public SubmitFeedActivity target;

  @UiThread
  public SubmitFeedActivity_ViewBinding(SubmitFeedActivity target) {
    // The decor view is the search root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitFeedActivity_ViewBinding(SubmitFeedActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has the wrong type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitFeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw above.
    this.target = null;

    target.topbar = null;
    target.etFeedback = null;
    target.ivPhoto = null;
    target.btnSubmit = null;
  }
}
