/*
 * Binds MyCourseFragment's seven view fields from its inflated layout and clears them on unbind.
 * Every lookup is required, so a missing id or a view of another type throws during construction.
 * unbind throws if called twice, because it nulls target first.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mfmptm.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
  public MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    // Stored so that unbind can reach the fragment; the field also serves as the already-cleared
    // flag.
    this.target = target;

    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    // The id can_content_view is stored in rvCourse; the two names differ.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCourse'", RecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound.
    target.ivHistory = null;
    target.ivDownload = null;
    target.canRefreshHeader = null;
    target.rvCourse = null;
    target.crlRefresh = null;
    target.ivBlank = null;
    target.layoutBlank = null;
  }
}
