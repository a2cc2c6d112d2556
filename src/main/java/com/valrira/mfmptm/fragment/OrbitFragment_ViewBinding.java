/*
 * Connects OrbitFragment's TabLayout and ViewPager fields to the inflated layout by id, failing if
 * either view is missing or has the wrong type. unbind clears the fragment reference and both
 * fields, and throws if called a second time.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class OrbitFragment_ViewBinding implements Unbinder {
  public OrbitFragment target;

  @UiThread
  public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
    this.target = target;

    target.tlStatistics = Utils.findRequiredViewAsType(source, R.id.tl_statistics, "field 'tlStatistics'", TabLayout.class);
    target.vpStatistics = Utils.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrbitFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlStatistics = null;
    target.vpStatistics = null;
  }
}
