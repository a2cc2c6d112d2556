/*
 * Binds the question-bank activity's seven view fields by view id, searching the window's decor
 * view, and nulls them all on unbind. Each lookup throws if its view is missing from the layout or
 * has another type, and the message names the field. After unbind the binding holds no reference
 * to the activity, and calling unbind again throws.
 */
package com.valrira.mfmptm.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.view.IconTextView;

import butterknife.internal.Utils;

public class QuestionBankSActivity_ViewBinding implements Unbinder {
  public QuestionBankSActivity target;

  @UiThread
  public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target) {
    // Uses the decor view as the search root, so the views must be part of the activity's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target, View source) {
    this.target = target;

    // Each assignment overwrites the activity field with the view found under that id; the quoted
    // field name is used only in the error message.
    target.textViewQuestionbankBackIcon = Utils.findRequiredViewAsType(source, R.id.textView_questionbank_backIcon, "field 'textViewQuestionbankBackIcon'", IconTextView.class);
    target.relativeLayoutQuestionbankBack = Utils.findRequiredViewAsType(source, R.id.relativeLayout_questionbank_back, "field 'relativeLayoutQuestionbankBack'", RelativeLayout.class);
    target.radioButtonQuestionbankLookQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_lookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
    target.radioButtonQuestionbankDoQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_DoQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
    target.radioGroupQuestionbankChoose = Utils.findRequiredViewAsType(source, R.id.radioGroup_questionbank_choose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
    target.relativelayoutQuestionbankTopBar = Utils.findRequiredViewAsType(source, R.id.relativelayout_questionbank_topBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
    target.frameLayoutQuestionbankContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_questionbank_container, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBankSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails the check above.
    this.target = null;

    // After these assignments the activity holds no references to the bound views.
    target.textViewQuestionbankBackIcon = null;
    target.relativeLayoutQuestionbankBack = null;
    target.radioButtonQuestionbankLookQuestion = null;
    target.radioButtonQuestionbankDoQuestion = null;
    target.radioGroupQuestionbankChoose = null;
    target.relativelayoutQuestionbankTopBar = null;
    target.frameLayoutQuestionbankContainer = null;
  }
}
