/*
 * Wires the question-result share holder to its views. The constructor has the five-row parent
 * binding fill the share targets, then looks up eleven more views by id, each of which must exist
 * with the stated type. unbind clears those eleven fields and then hands off to the parent to
 * clear the share rows, so one call empties both halves of the holder.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class ShareActivity$ShareDialogViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
  public ShareActivity.ShareDialogViewHolder target;

  @UiThread
  public ShareActivity$ShareDialogViewHolder_ViewBinding(ShareActivity.ShareDialogViewHolder target, View source) {
    // The parent call comes first because it stores its own target and binds the share-row fields
    // that the dialog code attaches listeners to. This class then keeps a separate target field of
    // the narrower holder type.
    super(target, source);

    this.target = target;

    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCridits = Utils.findRequiredViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
    target.tvCorrectDegree = Utils.findRequiredViewAsType(source, R.id.tv_correct_degree, "field 'tvCorrectDegree'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvFromRank = Utils.findRequiredViewAsType(source, R.id.tv_from_rank, "field 'tvFromRank'", TextView.class);
    target.rlShareContent = Utils.findRequiredViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.tvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    // Here the close control is bound as a TextView under btn_cancel, unlike the QR holder, whose
    // close control is an ImageView under iv_cancel.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareActivity.ShareDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAva = null;
    target.userName = null;
    target.tvContent = null;
    target.tvCridits = null;
    target.tvCorrectDegree = null;
    target.llContent = null;
    target.tvFromRank = null;
    target.rlShareContent = null;
    target.tvShareTitle = null;
    target.btnCancel = null;
    target.ivTag = null;

    super.unbind();
  }
}
