/*
 * Only inflates a static layout, with attachToRoot false so the caller attaches it; it binds no
 * data and loads nothing.
 */
package com.valrira.mfmptm.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.base.BaseFragment;

/**
 * 题库的“去做题”页：一张说明页，练习在课程视频的做题入口里进行
 */
public class DoExerciseFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_do_exercise, container, false);
    }
}
