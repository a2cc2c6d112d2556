/*
 * Binds the views of an in-progress download row to the fields of its holder. The constructor
 * fills the holder with the title, rate, progress bar, download button, delete icon, duration,
 * count and size views. unbind releases them so the holder no longer keeps the row's views alive,
 * and it may be called only once per binding.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
  private RvDownloadListAdapter.DownloadingHolder target;

  @UiThread
  public RvDownloadListAdapter$DownloadingHolder_ViewBinding(RvDownloadListAdapter.DownloadingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or names a view of another type,
    // so a layout change surfaces here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDownloadListAdapter.DownloadingHolder target = this.target;
    // A second unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a call that throws partway still
    // counts as unbound.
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
