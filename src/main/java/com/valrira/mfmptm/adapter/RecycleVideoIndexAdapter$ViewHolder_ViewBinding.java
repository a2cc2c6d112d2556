/*
 * Looks up the container and the title text view of a video index tab by id and stores them in the
 * tab's holder, then nulls both on unbind. A layout lacking either id fails when the binding is
 * built. A second unbind throws because the target has already been cleared.
 */
package com.valrira.mfmptm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class RecycleVideoIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecycleVideoIndexAdapter.ViewHolder target;

  @UiThread
  public RecycleVideoIndexAdapter$ViewHolder_ViewBinding(RecycleVideoIndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Ids are resolved against the item view passed in, so the holder's views always belong to
    // that one item.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvVideoIndex = Utils.findRequiredViewAsType(source, R.id.tv_video_index, "field 'tvVideoIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleVideoIndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvVideoIndex = null;
  }
}
