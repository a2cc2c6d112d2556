/*
 * Connects TestOrbitFragment to its layout by finding rv_test_record and layout_blank in the root
 * view and storing them in the fragment's fields. unbind sets both fields back to null and may run
 * only once per binding.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

/**
 * Binds the views of TestOrbitFragment into its fields and clears them again on unbind.
 */
public class TestOrbitFragment_ViewBinding implements Unbinder {
  public TestOrbitFragment target;

  @UiThread
  public TestOrbitFragment_ViewBinding(TestOrbitFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id, or a view of another type, makes the binding throw at
    // once.
    target.rvTestRecord = Utils.findRequiredViewAsType(source, R.id.rv_test_record, "field 'rvTestRecord'", RecyclerView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestOrbitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.rvTestRecord = null;
    target.layoutBlank = null;
  }
}
