/*
 * Binds only the WeChat and Moments rows of a share layout, as the base for the QR-code card
 * binding, and clears both on unbind.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class ShareActivity$ShareLayoutViewOnlyWechatHolder_ViewBinding implements Unbinder {
  public ShareActivity.ShareLayoutViewOnlyWechatHolder target;

  @UiThread
  public ShareActivity$ShareLayoutViewOnlyWechatHolder_ViewBinding(ShareActivity.ShareLayoutViewOnlyWechatHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the layout, or the lookup throws IllegalStateException.
    target.layoutWechat = Utils.findRequiredViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    target.layoutMoment = Utils.findRequiredViewAsType(source, R.id.layout_moment, "field 'layoutMoment'", LinearLayout.class);
  }

  /**
   * Subclass bindings must chain to this method. A second call throws because target is already
   * null, so the binding is single-use.
   */
  @CallSuper
  @Override
  public void unbind() {
    ShareActivity.ShareLayoutViewOnlyWechatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWechat = null;
    target.layoutMoment = null;
  }
}
