/*
 * Looks up the list view by id when the fragment's layout is bound and writes it into the
 * fragment's field, then nulls that field on unbind, so the fragment keeps no reference to the
 * view once its layout is gone.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

/**
 * Binds the single RecyclerView of CourseListItemFragment and clears it again on unbind.
 */
public class CourseListItemFragment_ViewBinding implements Unbinder {
  public CourseListItemFragment target;

  @UiThread
  public CourseListItemFragment_ViewBinding(CourseListItemFragment target, View source) {
    this.target = target;

    target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListItemFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotCourse = null;
  }
}
