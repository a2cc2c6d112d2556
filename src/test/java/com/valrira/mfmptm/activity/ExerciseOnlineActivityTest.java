/*
 * Builds exercise screens directly from intents like the ones the course video screen sends. It
 * checks the info text, the title and the result code each screen leaves when closed. open sets
 * the given class on the intent, so one helper serves both ExerciseOnlineActivity and
 * ReExerciseActivity2.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The exercise screens opened from the course video screen, and the results they give back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseOnlineActivityTest {

    /**
     * Setting the class on the caller's intent keeps its extras while pointing it at the screen
     * under test.
     */
    private ExerciseOnlineActivity open(Class<? extends ExerciseOnlineActivity> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void finishingAVideoExerciseAsksForTheNextEpisode() {
        // vid is passed as an int here and as a string in the review test.
        ExerciseOnlineActivity activity = open(ExerciseOnlineActivity.class,
                new Intent().putExtra("vid", 1012).putExtra("from", "视频"));
        assertEquals("视频习题：1012", activity.tvInfo.getText().toString());
        // The right button finishes the video exercise with RESULT_NEXT_VIDEO.
        activity.topbar.rightView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(ExerciseOnlineActivity.RESULT_NEXT_VIDEO, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingTheCourseExerciseReportsProgress() {
        // With from set to the course value the title changes, and leaving by the left button
        // returns RESULT_PROGRESS_CHANGED.
        ExerciseOnlineActivity activity = open(ExerciseOnlineActivity.class,
                new Intent().putExtra("vid", 101).putExtra("from", "课程"));
        assertEquals("课程综合练习", activity.topbar.titleView.getText().toString());
        activity.topbar.leftView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theReviewShowsTheVideoItWasGiven() {
        // The review screen shows the video id and adds a second line after it.
        ExerciseOnlineActivity activity = open(ReExerciseActivity2.class, new Intent().putExtra("vid", "1011"));
        assertEquals("复习题目：1011\n复习题目将不会获得积分", activity.tvInfo.getText().toString());
    }
}
