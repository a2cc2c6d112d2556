/*
 * Fills the two view fields of a taste-course item holder, the frame container and the course
 * picture, from views found by id in the item view. It sets both fields back to null on unbind. A
 * layout lacking either id fails as soon as the binding is built.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecycleTasteCourseAdapter.ViewHolder target;

  @UiThread
  public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(RecycleTasteCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleTasteCourseAdapter.ViewHolder target = this.target;
    // The stored target is read and cleared first, so calling unbind a second time throws here
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivCoursePic = null;
  }
}
