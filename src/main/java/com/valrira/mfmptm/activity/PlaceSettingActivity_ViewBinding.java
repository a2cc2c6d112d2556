/*
 * Binds the activity's top bar and list view by view id, and clears them again on unbind.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.TopBar;

import butterknife.internal.Utils;

public class PlaceSettingActivity_ViewBinding implements Unbinder {
  public PlaceSettingActivity target;

  @UiThread
  public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target) {
    // Uses the window's decor view as the root in which to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view is missing or has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceSettingActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.listview = null;
  }
}
