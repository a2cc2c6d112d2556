/*
 * Binds the store activity's top bar and grid view by id from the window's decor view, and nulls
 * them on unbind. A missing or wrongly typed view throws, naming the field.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

import butterknife.internal.Utils;

public class QuestionStoreActivity_ViewBinding implements Unbinder {
  public QuestionStoreActivity target;

  @UiThread
  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.gvCourseType = Utils.findRequiredViewAsType(source, R.id.gv_course_type, "field 'gvCourseType'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionStoreActivity target = this.target;
    // Makes unbind single-use: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.gvCourseType = null;
  }
}
