/*
 * Binds LoginActivity's view fields to the views with matching ids and clears them again. Each of
 * the sixteen fields is looked up under one root view. findRequiredViewAsType throws if the id is
 * missing or the view has another type, and its message names the field. unbind sets the same
 * fields back to null and may run only once for each binding.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;
import com.valrira.mfmptm.view.VerificationBoxView;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The target is kept so unbind can clear its fields; it is null once unbound.
        this.target = target;

        // Each lookup stands alone. A failure stops binding at that field, so the fields after it
        // stay unset.
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
        target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
        target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
        target.tvPhoneNumberFirst = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_first, "field 'tvPhoneNumberFirst'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.ivPwWatch = Utils.findRequiredViewAsType(source, R.id.iv_pw_watch, "field 'ivPwWatch'", ImageView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
        target.llVerifyLogin = Utils.findRequiredViewAsType(source, R.id.ll_verify_login, "field 'llVerifyLogin'", LinearLayout.class);
        target.tvPhoneNumberSecond = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_second, "field 'tvPhoneNumberSecond'", TextView.class);
        target.vbVerification = Utils.findRequiredViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
        target.tvVerifyLogin = Utils.findRequiredViewAsType(source, R.id.tv_verify_login, "field 'tvVerifyLogin'", TextView.class);
        target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws rather than doing nothing, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the activity's reference here is the only one
        // left for the nulling below.
        this.target = null;

        // After this the activity's view fields are null. Any callback or handler message arriving
        // later that touches them would throw; onDestroy removes the countdown's messages first.
        target.itvBack = null;
        target.tvLoginType = null;
        target.etUrlChange = null;
        target.tvUrlChange = null;
        target.tvPhoneNumberFirst = null;
        target.etPassword = null;
        target.ivPwWatch = null;
        target.tvLogin = null;
        target.tvForgetPassword = null;
        target.llPasswordLogin = null;
        target.llVerifyLogin = null;
        target.tvPhoneNumberSecond = null;
        target.vbVerification = null;
        target.tvVerifyLogin = null;
        target.btnSendsms = null;
        target.layoutLogin = null;
    }
}
