package com.valrira.mfmptm.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

/**
 * Binds the single RecyclerView of HotCourseListItemFragment and clears it again on unbind.
 */
public class HotCourseListItemFragment_ViewBinding implements Unbinder {
  public HotCourseListItemFragment target;

  @UiThread
  public HotCourseListItemFragment_ViewBinding(HotCourseListItemFragment target, View source) {
    this.target = target;

    target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCourseListItemFragment target = this.target;
    // A second unbind throws, which shows a double release rather than hiding it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotCourse = null;
  }
}
