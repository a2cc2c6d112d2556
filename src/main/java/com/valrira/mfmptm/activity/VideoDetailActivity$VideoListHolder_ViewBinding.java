/*
 * Binds the five views of a VideoListHolder from a given root view and clears them again. It
 * follows the same pattern as the other binders: required, type-checked lookups in the constructor
 * and a one-shot unbind.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

import butterknife.internal.Utils;

public class VideoDetailActivity$VideoListHolder_ViewBinding implements Unbinder {
  public VideoDetailActivity.VideoListHolder target;

  @UiThread
  public VideoDetailActivity$VideoListHolder_ViewBinding(VideoDetailActivity.VideoListHolder target,
      View source) {
    this.target = target;

    target.tvEp = Utils.findRequiredViewAsType(source, R.id.tv_ep, "field 'tvEp'", TextView.class);
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tvUpdateStatus'", TextView.class);
    target.ivDownloadAll = Utils.findRequiredViewAsType(source, R.id.iv_download_all, "field 'ivDownloadAll'", ImageView.class);
    // tv_video_share is cast to IconTextView here, while VideoDetailActivity's binder casts the
    // same id to TextView. Each binder looks it up from its own source view.
    target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", IconTextView.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity.VideoListHolder target = this.target;
    // Nulling target first makes any second unbind throw rather than clear an already released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEp = null;
    target.tvUpdateStatus = null;
    target.ivDownloadAll = null;
    target.tvVideoShare = null;
    target.lvVideo = null;
  }
}
