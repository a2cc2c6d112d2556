package com.valrira.mfmptm.adapter;

import annotation.CallSuper;
import annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

/**
 * Binds each DownloadingHolder field to its view by id. findRequiredView throws if an id is
 * missing from the inflated layout, and the quoted field name is used in that error.
 */
public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
  private RvDownloadListAdapter.DownloadingHolder target;

  @UiThread
  public RvDownloadListAdapter$DownloadingHolder_ViewBinding(RvDownloadListAdapter.DownloadingHolder target,
      View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRate = ViewFinder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.progressDownload = ViewFinder.findRequiredView(source, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
    target.btnDownload = ViewFinder.findRequiredView(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.iconDelete = ViewFinder.findRequiredView(source, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
    target.tvTime = ViewFinder.findRequiredView(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQNum = ViewFinder.findRequiredView(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvSize = ViewFinder.findRequiredView(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDownloadListAdapter.DownloadingHolder target = this.target;
    // A second unbind throws. Clearing every field drops the holder's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRate = null;
    target.progressDownload = null;
    target.btnDownload = null;
    target.iconDelete = null;
    target.tvTime = null;
    target.tvQNum = null;
    target.tvSize = null;
  }
}
