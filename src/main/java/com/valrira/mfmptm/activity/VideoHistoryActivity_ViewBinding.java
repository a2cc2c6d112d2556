/*
 * Binds VideoHistoryActivity's refresh layout, history list and empty-state frame, and clears them
 * on unbind. The one-argument constructor searches the decor view, so the content view must
 * already be set.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  public VideoHistoryActivity target;

  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target, View source) {
    this.target = target;

    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // rvVideoHistory comes from can_content_view and flNoRecord from fl_blank, so the layout must
    // carry these ids.
    target.rvVideoHistory = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvVideoHistory'", RecyclerView.class);
    target.flNoRecord = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flNoRecord'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.rvVideoHistory = null;
    target.flNoRecord = null;
  }
}
