/*
 * Binds the online recharge screen's twelve views into OnlineRechargeActivity's fields and nulls
 * them again on unbind. Lookups run under the given source view, or under the window's decor view
 * when only the activity is passed. Each lookup is required, so Butter Knife's Utils throws if an
 * id is missing or the view has a different class. unbind() also clears the stored target, so
 * calling it twice throws.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  public OnlineRechargeActivity target;

  @UiThread
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvSupermoney = Utils.findRequiredViewAsType(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
    target.paybar = Utils.findRequiredViewAsType(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
    target.ivOnlineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // The recharge grid and the text field below are the two inputs that the activity's adapter
    // callback and text watcher update.
    target.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineRechargeActivity target = this.target;
    // A cleared target means unbind already ran; failing here keeps the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.line = null;
    target.btnPay = null;
    target.tv = null;
    target.tvTotalmoney = null;
    target.tvSupermoney = null;
    target.paybar = null;
    target.ivOnlineRecharge = null;
    target.tvIntroduction = null;
    target.rvRechargeMoney = null;
    target.etRecharge = null;
    target.scrollView = null;
  }
}
