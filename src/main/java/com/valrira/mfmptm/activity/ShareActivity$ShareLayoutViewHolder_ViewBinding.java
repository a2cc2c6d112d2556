/*
 * Binds the five share-target rows (WeChat, Moments, QQ, Qzone, Weibo) of a share card and
 * releases them on unbind. Each lookup goes through findRequiredViewAsType, which throws
 * IllegalStateException naming the field from the given description when the id is absent or the
 * view has another type. Any layout bound here must therefore carry all five ids.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class ShareActivity$ShareLayoutViewHolder_ViewBinding implements Unbinder {
  public ShareActivity.ShareLayoutViewHolder target;

  @UiThread
  public ShareActivity$ShareLayoutViewHolder_ViewBinding(ShareActivity.ShareLayoutViewHolder target, View source) {
    this.target = target;

    target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    target.layoutMoment = Utils.findRequiredViewAsType(source, R.id.layout_moment, "field 'layoutMoment'", LinearLayout.class);
    target.layoutQq = Utils.findRequiredViewAsType(source, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
    target.layoutQonze = Utils.findRequiredViewAsType(source, R.id.layout_qonze, "field 'layoutQonze'", LinearLayout.class);
    target.layoutWeibo = Utils.findRequiredViewAsType(source, R.id.layout_weibo, "field 'layoutWeibo'", LinearLayout.class);
  }

  /**
   * CallSuper requires overriding bindings to call this after clearing their own fields; this is
   * the step that drops the five row references.
   */
  @CallSuper
  @Override
  public void unbind() {
    ShareActivity.ShareLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWechat = null;
    target.layoutMoment = null;
    target.layoutQq = null;
    target.layoutQonze = null;
    target.layoutWeibo = null;
  }
}
