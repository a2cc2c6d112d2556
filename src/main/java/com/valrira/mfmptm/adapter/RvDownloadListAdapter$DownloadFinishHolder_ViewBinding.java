/*
 * Binds the views of a finished-download row in the list to the fields of its holder. The
 * constructor looks up each view by id and stores it on the holder, and unbind later clears those
 * fields. The two calls must be used as a pair, and unbind works only once.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
  private RvDownloadListAdapter.DownloadFinishHolder target;

  @UiThread
  public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(
      RvDownloadListAdapter.DownloadFinishHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view has a different
    // type, so the holder's fields are never left null after construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.layoutPlay = Utils.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvDownloadListAdapter.DownloadFinishHolder target = this.target;
    // Because the target is nulled on the first call, any later call comes here and throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvQNum = null;
    target.tvSize = null;
    target.layoutPlay = null;
    target.iconDelete = null;
    target.btnPlay = null;
  }
}
