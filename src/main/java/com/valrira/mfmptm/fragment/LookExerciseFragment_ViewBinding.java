/*
 * Connects twenty-four views of LookExerciseFragment's layout to its fields. Each one is looked up
 * by id in source and, except for the four dividers, checked against the field's type. unbind
 * nulls every one of those fields and may be called only once per binding.
 */
package com.valrira.mfmptm.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

import butterknife.internal.Utils;

public class LookExerciseFragment_ViewBinding implements Unbinder {
  public LookExerciseFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated layout as source. Every id below has to
   * exist in that layout, or the lookup throws with the quoted field name.
   */
  @UiThread
  public LookExerciseFragment_ViewBinding(LookExerciseFragment target, View source) {
    this.target = target;

    target.tvExerciseRange = Utils.findRequiredViewAsType(source, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
    // IconTextView is the app's own view class; a view with this id of any other class fails the
    // type check here.
    target.iconExerciseRange = Utils.findRequiredViewAsType(source, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
    target.layoutExerciseRange = Utils.findRequiredViewAsType(source, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
    target.tvExerciseResult = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
    target.iconExerciseResult = Utils.findRequiredViewAsType(source, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
    target.layoutExerciseResult = Utils.findRequiredViewAsType(source, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);

    target.iconExerciseTime = Utils.findRequiredViewAsType(source, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
    target.layoutExerciseTime = Utils.findRequiredViewAsType(source, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
    target.layoutRangeChose = Utils.findRequiredViewAsType(source, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
    // Dividers are stored as plain View, so only their presence is checked, not their class.
    target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);

    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    target.tvExerciseInfo = Utils.findRequiredViewAsType(source, R.id.tv_exerciseInfo, "field 'tvExerciseInfo'", TextView.class);
    // After unbind nulls this field, the fragment holds no reference to the web view or the rest
    // of the released layout.
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);

    target.tvExerciseProgress = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
    // tvBlank and layoutBlank are required like the rest, so a layout variant without them fails
    // at bind time instead of on first use.
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookExerciseFragment target = this.target;
    // target is null after the first unbind, so repeated calls throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared in the order it was bound, one per lookup above, so a new binding also
    // needs its own null here.
    target.tvExerciseRange = null;
    target.iconExerciseRange = null;
    target.layoutExerciseRange = null;
    target.tvExerciseResult = null;
    target.iconExerciseResult = null;
    target.layoutExerciseResult = null;
    target.tvExerciseTime = null;

    target.iconExerciseTime = null;
    target.layoutExerciseTime = null;
    target.layoutRangeChose = null;
    target.viewDivider4 = null;
    target.viewDivider1 = null;
    target.tvVideoTitle = null;

    target.viewDivider2 = null;
    target.tvExerciseInfo = null;
    target.webviewContent = null;
    target.scrollView = null;
    target.viewDivider3 = null;
    target.btnLast = null;

    target.tvExerciseProgress = null;
    target.btnNext = null;
    target.layoutButton = null;
    target.tvBlank = null;
    target.layoutBlank = null;
  }
}
