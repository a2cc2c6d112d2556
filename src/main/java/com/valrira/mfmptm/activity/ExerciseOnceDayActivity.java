/*
 * Shows the daily practice screen: its layout, plus a top bar bound by annotation and given its
 * title.
 */
package com.valrira.mfmptm.activity;


import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

import butterknife.BindView;

/**
 * 每日一练
 */
public class ExerciseOnceDayActivity extends BaseActivity {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_once_day;
    }

    @Override
    public void initViews() {
        topbar.setTitle("每日一练");
    }
}
