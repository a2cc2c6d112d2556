package com.valrira.mfmptm.fragment;

import a.CallSuper;
import a.BindingConstructor;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TabLayout.TabLayout;

import s0.ViewFinder;

/**
 * Connects the tab strip and pager views to OrbitFragment and clears them on unbind.
 */
public class OrbitFragment_ViewBinding implements Unbinder {
  public OrbitFragment target;

  @BindingConstructor
  public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
    this.target = target;

    target.tlStatistics = ViewFinder.findRequiredViewAsType(source, R.id.tl_statistics, "field 'tlStatistics'", TabLayout.class);
    target.vpStatistics = ViewFinder.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrbitFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops references to the destroyed views.
    target.tlStatistics = null;
    target.vpStatistics = null;
  }
}
