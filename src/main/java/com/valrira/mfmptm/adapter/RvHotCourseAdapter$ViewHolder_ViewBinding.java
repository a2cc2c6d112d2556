/*
 * Assigns the five views of a hot-course row to the fields of RvHotCourseAdapter.ViewHolder and
 * nulls them again on unbind. There is only a two-argument constructor, so the row view to search
 * must always be passed in.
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
 * Binds the views of RvHotCourseAdapter.ViewHolder into its fields and clears them again on unbind.
 */
public class RvHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotCourseAdapter.ViewHolder target;

  @UiThread
  public RvHotCourseAdapter$ViewHolder_ViewBinding(RvHotCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a view of a different type; the quoted text
    // names the field.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvBuyers = Utils.findRequiredViewAsType(source, R.id.tv_buyers, "field 'tvBuyers'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvHotCourseAdapter.ViewHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvVideoNum = null;
    target.tvBuyers = null;
    target.tvPrice = null;
  }
}
