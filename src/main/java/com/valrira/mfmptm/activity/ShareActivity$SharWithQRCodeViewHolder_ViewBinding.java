/*
 * Fills the QR-code share holder's views from an inflated layout and clears them again on unbind.
 * The constructor first lets the WeChat-only parent binding fill the two share rows, then looks up
 * the card, QR image, title and close button by id. unbind reverses this, clearing this class's
 * fields before the parent's.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class ShareActivity$SharWithQRCodeViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewOnlyWechatHolder_ViewBinding {
  public ShareActivity.SharWithQRCodeViewHolder target;

  @UiThread
  public ShareActivity$SharWithQRCodeViewHolder_ViewBinding(ShareActivity.SharWithQRCodeViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.rlShareContent = Utils.findRequiredViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_user_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'btnCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity.SharWithQRCodeViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShareContent = null;
    target.ivQRCode = null;
    target.tvShareTitle = null;
    target.btnCancel = null;

    super.unbind();
  }
}
