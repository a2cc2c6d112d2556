/*
 * Finds ten views of HostFragment's layout by id, checks each against its field's type and stores
 * it in the matching field; unbind nulls the same ten fields. The constructor expects the inflated
 * layout as source and runs on the UI thread, and unbind may be called only once per binding.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.MyListView;

import butterknife.internal.Utils;

public class HostFragment_ViewBinding implements Unbinder {
  public HostFragment target;

  @UiThread
  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with an error naming the quoted field when the id is absent
    // from source or the view has another class, so a layout change shows up here at bind time
    // rather than later as a null field.
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rivPackageWeb = Utils.findRequiredViewAsType(source, R.id.riv_package_web, "field 'rivPackageWeb'", ImageView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);

    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.mlvHotCourse = Utils.findRequiredViewAsType(source, R.id.mlv_hot_course, "field 'mlvHotCourse'", MyListView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    // The field name differs from the id name; the error text quotes the field name.
    target.ivShowFreeCourseDialog = Utils.findRequiredViewAsType(source, R.id.iv_get_zero_price_course, "field 'ivShowFreeCourseDialog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding itself drops its reference to the
    // fragment even though the local copy is still used below.
    this.target = null;

    target.tvCustomerService = null;
    target.canRefreshHeader = null;
    target.rivPackageWeb = null;
    target.rvTasteCourse = null;
    target.ivPractice = null;
    target.mlvHotCourse = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.clSnackbar = null;
    target.ivShowFreeCourseDialog = null;
  }
}
