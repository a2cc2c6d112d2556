/*
 * Binds NewHostFragment's ten view fields from its inflated layout and clears them again in
 * unbind. Every lookup is required, so construction throws IllegalStateException if an id is
 * missing or its view has a different type. unbind nulls target first and throws on a second call.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TabLayout.TabLayout;

public class NewHostFragment_ViewBinding implements Unbinder {
  public NewHostFragment target;

  @UiThread
  public NewHostFragment_ViewBinding(NewHostFragment target, View source) {
    this.target = target;

    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
    // Several ids differ from their field names: can_scroll_view fills vpCourse,
    // cb_fragment_my_index fills banner, ll_topbar_customservice fills llService, and
    // iv_get_zero_price_course fills ivShowFreeCourseDialog.
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'vpCourse'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'banner'", ConvenientBanner.class);
    // clSnackbar is bound as a CoordinatorLayout, so the cast fails if the layout uses another
    // class for cl_snackbar.
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_topbar_customservice, "field 'llService'", LinearLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.ivShowFreeCourseDialog = Utils.findRequiredViewAsType(source, R.id.iv_get_zero_price_course, "field 'ivShowFreeCourseDialog'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHostFragment target = this.target;
    // target doubles as the bound-state flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in binding order, so the fragment holds no view references after unbind.
    target.crlRefresh = null;
    target.tabCourse = null;
    target.vpCourse = null;
    target.banner = null;
    target.clSnackbar = null;
    target.llService = null;
    target.canRefreshHeader = null;
    target.rvTasteCourse = null;
    target.ivPractice = null;
    target.ivShowFreeCourseDialog = null;
  }
}
