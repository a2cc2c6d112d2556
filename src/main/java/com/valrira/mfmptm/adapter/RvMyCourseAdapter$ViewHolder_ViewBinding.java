/*
 * Assigns the cover image and the three text views of a my-course row to the fields of
 * RvMyCourseAdapter.ViewHolder, and nulls them again on unbind so the holder no longer refers to
 * those views.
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
 * Binds the views of RvMyCourseAdapter.ViewHolder into its fields and clears them again on unbind.
 */
public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvMyCourseAdapter.ViewHolder target;

  @UiThread
  public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row view has no view with this id or the view is not an ImageView; the quoted
    // text names the field in the message.
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseAuthor = Utils.findRequiredViewAsType(source, R.id.tv_course_author, "field 'tvCourseAuthor'", TextView.class);
    target.tvCourseVideos = Utils.findRequiredViewAsType(source, R.id.tv_course_videos, "field 'tvCourseVideos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvMyCourseAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseImg = null;
    target.tvCourseTitle = null;
    target.tvCourseAuthor = null;
    target.tvCourseVideos = null;
  }
}
