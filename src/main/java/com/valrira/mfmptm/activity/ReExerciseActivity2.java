/*
 * Reuses the online exercise screen and changes only how the launch extras are shown: a review
 * title plus the vid and a note that no points are given.
 */
package com.valrira.mfmptm.activity;

import android.os.Bundle;

/**
 * 复习做过的题（占位页）：显示传来的 vid（字符串，视频或课程练习的编号），返回与完成同做题页
 */
public class ReExerciseActivity2 extends ExerciseOnlineActivity {

    @Override
    public void showExtras(Bundle extras) {
        topbar.setTitle("复习题目");
        tvInfo.setText("复习题目：" + extras.getString("vid") + "\n复习题目将不会获得积分");
    }
}
