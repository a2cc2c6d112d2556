package com.valrira.mfmptm.activity;

import annotation.BindingConstructor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.mfmptm.R;

import binding.ViewFinder;

/**
 * Binds the rank card on top of the five share targets bound by the parent. Every id listed here
 * is required in alertdialog_share_rank.
 */
public class ShareActivity$ShareRankViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
  public ShareActivity.ShareRankViewHolder target;

  @BindingConstructor
  public ShareActivity$ShareRankViewHolder_ViewBinding(ShareActivity.ShareRankViewHolder target, View source) {
    // The parent runs first so the share-target fields are set before the rank fields.
    super(target, source);

    this.target = target;

    target.ivAva = ViewFinder.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
    target.userName = ViewFinder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCridits = ViewFinder.findRequiredViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
    target.tvRank = ViewFinder.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.llContent = ViewFinder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvFromRank = ViewFinder.findRequiredViewAsType(source, R.id.tv_from_rank, "field 'tvFromRank'", TextView.class);
    target.rlShareContent = ViewFinder.findRequiredViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.tvShareTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.btnCancel = ViewFinder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity.ShareRankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind is reported by the check above.
    this.target = null;

    target.ivAva = null;
    target.userName = null;
    target.tvContent = null;
    target.tvCridits = null;
    target.tvRank = null;
    target.llContent = null;
    target.tvFromRank = null;
    target.rlShareContent = null;
    target.tvShareTitle = null;
    target.btnCancel = null;

    // Lets the parent clear the share-target fields and its own reference to target.
    super.unbind();
  }
}
