/*
 * Connects VideoOrbitFragment to its layout. The constructor finds the refresh layout, the list
 * and the blank placeholder in the root view and stores them in the fragment's fields. unbind sets
 * each of them back to null.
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
import com.canyinghao.canrefresh.CanRefreshLayout;

/**
 * Binds the views of VideoOrbitFragment into its fields and clears them again on unbind.
 */
public class VideoOrbitFragment_ViewBinding implements Unbinder {
  public VideoOrbitFragment target;

  @UiThread
  public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type, so a mismatched
    // layout fails at bind time.
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // The list is found by the id can_content_view, so the layout must give the RecyclerView that
    // id.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvVideo'", RecyclerView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOrbitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind a second time throws rather than
    // running again.
    this.target = null;

    target.crlRefresh = null;
    target.rvVideo = null;
    target.layoutBlank = null;
  }
}
