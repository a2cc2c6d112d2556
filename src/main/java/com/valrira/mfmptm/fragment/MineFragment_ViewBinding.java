/*
 * Binds the views of MineFragment's inflated layout to its public fields, and later releases them.
 * The constructor looks up each view by resource id in the given root view and casts it to the
 * field's type. unbind clears the same fields in the same order. Construction and unbind must be
 * paired: unbind works once, and a second call throws.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from the layout, or the view has another type,
    // ButterKnife throws IllegalStateException, and the quoted string names the field in the
    // message.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    target.ivMyCourse = Utils.findRequiredViewAsType(source, R.id.iv_my_course, "field 'ivMyCourse'", ImageView.class);
    target.rlMyCourse = Utils.findRequiredViewAsType(source, R.id.rl_my_course, "field 'rlMyCourse'", RelativeLayout.class);
    target.ivQuestionBank = Utils.findRequiredViewAsType(source, R.id.iv_question_bank, "field 'ivQuestionBank'", ImageView.class);
    target.rlQuestionBank = Utils.findRequiredViewAsType(source, R.id.rl_question_bank, "field 'rlQuestionBank'", RelativeLayout.class);
    target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    // The layout id rl_task differs from the field name rlTaskCenter; the quoted string names the
    // field, not the id.
    target.rlTaskCenter = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rlTaskCenter'", RelativeLayout.class);
    target.rlMyCoupon = Utils.findRequiredViewAsType(source, R.id.rl_my_coupon, "field 'rlMyCoupon'", RelativeLayout.class);
    target.rlPromotionCashback = Utils.findRequiredViewAsType(source, R.id.rl_promotion_cashback, "field 'rlPromotionCashback'", RelativeLayout.class);
    target.tvPromotionCashbackRead = Utils.findRequiredViewAsType(source, R.id.tv_promotion_cashback_read, "field 'tvPromotionCashbackRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise null an already-cleared fragment again
    // without complaint.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above fires on any later call.
    this.target = null;

    target.ivSetting = null;
    target.ivAvatar = null;
    target.tvUserNick = null;
    target.tvAccount = null;
    target.llWallet = null;
    target.llMyOrder = null;
    target.llShoppingCart = null;
    target.ivMyCourse = null;
    target.rlMyCourse = null;
    target.ivQuestionBank = null;
    target.rlQuestionBank = null;
    target.rlCustomService = null;
    target.rlTaskCenter = null;
    target.rlMyCoupon = null;
    target.rlPromotionCashback = null;
    target.tvPromotionCashbackRead = null;
  }
}
