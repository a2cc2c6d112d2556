/*
 * Looks up the one-click login screen's views by id and stores them in the activity's fields, then
 * clears them on unbind. Each lookup is required. Butter Knife's Utils throws when an id is absent
 * from the source view or the view is not of the named class. The binding must therefore be built
 * after the activity's layout is set.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;

public class OneClickLoginActivity_ViewBinding implements Unbinder {
  public OneClickLoginActivity target;

  @UiThread
  public OneClickLoginActivity_ViewBinding(OneClickLoginActivity target) {
    // With no explicit source, views are searched under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneClickLoginActivity_ViewBinding(OneClickLoginActivity target, View source) {
    this.target = target;

    target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
    target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.tvPolice = Utils.findRequiredViewAsType(source, R.id.tv_police_agreement, "field 'tvPolice'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbAgreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneClickLoginActivity target = this.target;
    // The target is nulled first, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrlChange = null;
    target.tvUrlChange = null;
    target.etPhone = null;
    target.tvLogin = null;
    target.tvAgreement = null;
    target.layoutLogin = null;
    target.tvPolice = null;
    target.cbAgreement = null;
  }
}
