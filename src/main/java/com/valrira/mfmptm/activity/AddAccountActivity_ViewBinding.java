/*
 * Copies six views from a source view into AddAccountActivity's fields when constructed, and nulls
 * them on unbind. The held target doubles as the bound flag, so unbind works only once.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

/**
 * Binds the views of AddAccountActivity into its fields and clears them again on unbind.
 */
public class AddAccountActivity_ViewBinding implements Unbinder {
  public AddAccountActivity target;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the description
    // string names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", EditText.class);
    target.tvBindSure = Utils.findRequiredViewAsType(source, R.id.tv_bind_sure, "field 'tvBindSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the activity once unbind
    // starts.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCustomService = null;
    target.etAccount = null;
    target.etTrueName = null;
    target.tvBindSure = null;
  }
}
