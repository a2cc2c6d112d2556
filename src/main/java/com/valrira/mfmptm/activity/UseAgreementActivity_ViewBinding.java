package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

/**
 * Binds the views of UseAgreementActivity into its fields and clears them again on unbind.
 */
public class UseAgreementActivity_ViewBinding implements Unbinder {
  public UseAgreementActivity target;

  @UiThread
  public UseAgreementActivity_ViewBinding(UseAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseAgreementActivity_ViewBinding(UseAgreementActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.webview = null;
  }
}
