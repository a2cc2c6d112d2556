/*
 * Binds the seven view fields of a hot-course row holder to views looked up by id in the row view,
 * and sets them back to null on unbind. The constructor does every lookup at once, so a layout
 * missing any of these ids, or holding a view of another type under one, fails when the binding is
 * built rather than later while a row is filled. unbind may run only once.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class RecycleHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecycleHotCourseAdapter.ViewHolder target;

  @UiThread
  public RecycleHotCourseAdapter$ViewHolder_ViewBinding(RecycleHotCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is checked and cast, and the quoted text names the holder field in the error
    // raised when the id is absent or the view has the wrong type.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvWathchedNum = Utils.findRequiredViewAsType(source, R.id.tv_wathched_num, "field 'tvWathchedNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleHotCourseAdapter.ViewHolder target = this.target;
    // Reading and then clearing the stored target makes a second unbind throw here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding keeps no reference to
    // the holder afterwards.
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
    target.llContainer = null;
    target.tvWathchedNum = null;
    target.price = null;
  }
}
