/*
 * A placeholder exercise screen that titles itself by source and shows the exercise number passed
 * in. Leaving through back or the top bar's left button returns 5018. The top bar's right button
 * returns 5019 and closes.
 */
package com.valrira.mfmptm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.view.TopBar;

/**
 * 在线做题（占位页）：标题按来源（视频的习题或课程综合练习），显示传来的练习编号。
 * 返回时回 5018（进度有变，详情页刷新），点“完成”回 5019（详情页转到下一节）
 */
public class ExerciseOnlineActivity extends BaseActivity {

    public static final int RESULT_PROGRESS_CHANGED = 5018;
    public static final int RESULT_NEXT_VIDEO = 5019;

    /**
     * Looked up by hand in initViews, not bound by annotation, so both are null before it runs.
     */
    public TopBar topbar;
    public TextView tvInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_plain;
    }

    @Override
    public void initViews() {
        topbar = (TopBar) findViewById(R.id.topbar);
        tvInfo = (TextView) findViewById(R.id.tv_exercise_info);
    }

    @Override
    public void bindListeners() {
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_NEXT_VIDEO);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, the empty bundle makes the screen show the video title with
        // number 0.
        if (extras == null) {
            extras = new Bundle();
        }
        showExtras(extras);
    }

    /**
     * 按传来的 vid（int）和 from 显示标题和说明
     */
    public void showExtras(Bundle extras) {
        String from = extras.getString("from");
        // Any other from value, or none, counts as a video exercise. vid is read as an int, so a
        // missing vid or one sent as another type shows 0.
        if ("课程".equals(from)) {
            topbar.setTitle("课程综合练习");
            tvInfo.setText("课程综合练习：" + extras.getInt("vid"));
        } else {
            topbar.setTitle("视频习题");
            tvInfo.setText("视频习题：" + extras.getInt("vid"));
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so this result is delivered when the activity finishes.
        setResult(RESULT_PROGRESS_CHANGED);
        super.onBackPressed();
    }
}
