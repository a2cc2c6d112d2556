/*
 * Binds ExerciseOnceDayActivity's top bar into its field and clears it on unbind, which can run
 * only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of ExerciseOnceDayActivity into its fields and clears them again on unbind.
 */
public class ExerciseOnceDayActivity_ViewBinding implements Unbinder {
  public ExerciseOnceDayActivity target;

  @UiThread
  public ExerciseOnceDayActivity_ViewBinding(ExerciseOnceDayActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseOnceDayActivity_ViewBinding(ExerciseOnceDayActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TopBar.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseOnceDayActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
  }
}
