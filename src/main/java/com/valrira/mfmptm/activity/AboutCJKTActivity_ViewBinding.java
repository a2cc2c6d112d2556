/*
 * Fills AboutCJKTActivity's view fields from a view tree and clears them again. Each field is
 * looked up by id as a required view of the stated class, so a missing id or a wrong view type
 * fails at bind time rather than later. unbind nulls all eight fields and can run only once per
 * binding.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.PersonalItemView;

public class AboutCJKTActivity_ViewBinding implements Unbinder {
  public AboutCJKTActivity target;

  @UiThread
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target) {
    // The activity's window decor view is the search root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target, View source) {
    this.target = target;

    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pivAgreement = Utils.findRequiredViewAsType(source, R.id.piv_agreement, "field 'pivAgreement'", PersonalItemView.class);
    target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
    target.pivEmail = Utils.findRequiredViewAsType(source, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    target.pivQQqun = Utils.findRequiredViewAsType(source, R.id.piv_QQqun, "field 'pivQQqun'", PersonalItemView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.pivUseraggrement = Utils.findRequiredViewAsType(source, R.id.piv_useraggrement, "field 'pivUseraggrement'", PersonalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutCJKTActivity target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogo = null;
    target.tvVersion = null;
    target.pivAgreement = null;
    target.pivPhone = null;
    target.pivEmail = null;
    target.pivQQqun = null;
    target.tvWebsite = null;
    target.pivUseraggrement = null;
  }
}
