/*
 * Connects NoAccountBindFragment's public view fields to the views in its inflated layout, looking
 * each one up by id. The constructor assigns all nine fields and fails through
 * findRequiredView/findRequiredViewAsType if a view is missing or has the wrong type. unbind drops
 * the fragment reference first and then nulls every field, so a second call throws instead of
 * running twice.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;

import butterknife.internal.Utils;

public class NoAccountBindFragment_ViewBinding implements Unbinder {
  public NoAccountBindFragment target;

  @UiThread
  public NoAccountBindFragment_ViewBinding(NoAccountBindFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // Uses the untyped lookup because iconCheck is declared as a plain View, so no cast is needed.
    target.iconCheck = Utils.findRequiredView(source, R.id.icon_check, "field 'iconCheck'");
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvCjktagreement = Utils.findRequiredViewAsType(source, R.id.tv_cjktagreement, "field 'tvCjktagreement'", TextView.class);
    target.tvRegisterBind = Utils.findRequiredViewAsType(source, R.id.tv_register_bind, "field 'tvRegisterBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoAccountBindFragment target = this.target;
    // The null target marks bindings that were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCaptcha = null;
    target.tvSendCaptcha = null;
    target.etSetPassword = null;
    target.etInviteCode = null;
    target.iconCheck = null;
    target.tvAgree = null;
    target.tvCjktagreement = null;
    target.tvRegisterBind = null;
  }
}
