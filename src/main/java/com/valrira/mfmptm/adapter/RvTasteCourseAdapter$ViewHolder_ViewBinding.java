/*
 * Sets the image and title fields of a trial-course row's RvTasteCourseAdapter.ViewHolder from its
 * row view, and nulls them on unbind.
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

/**
 * Binds the views of RvTasteCourseAdapter.ViewHolder into its fields and clears them again on unbind.
 */
public class RvTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvTasteCourseAdapter.ViewHolder target;

  @UiThread
  public RvTasteCourseAdapter$ViewHolder_ViewBinding(RvTasteCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found there has another type.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvTasteCourseAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseTitle = null;
  }
}
