/*
 * Launches the full-screen player with intents shaped like the ones its callers send. It then
 * checks playback, screen orientation, which controls are shown, the replay overlay at the end of
 * play, and the fullscreen control. Every test goes through open, which builds and sets up the
 * activity and then drains the main looper so that work posted during start-up has run before any
 * assertion. The assertions read views and the player straight from fields the activity exposes.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.Video;
import com.valrira.mfmptm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The full-screen player with the extras its callers send.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFullActivityTest {

    /**
     * Callers pass a bare Intent carrying only extras, so the target class is set here. Without
     * the idle call, callbacks posted during setup would not have run, and isPlaying could still
     * be false.
     */
    private static VideoFullActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), VideoFullActivity.class);
        VideoFullActivity activity = Robolectric.buildActivity(VideoFullActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aFreeCourseFromHomePlaysWithShare() {
        VideoFullActivity activity = open(new Intent().putExtra("pl_id", "pl1031").putExtra("shareId", "103")
                .putExtra("title", "第1节 平面图形").putExtra("picUrl", ""));
        assertTrue(activity.videoview.isPlaying());
        // The expected duration comes from the library's Video for the same pl_id. This shows the
        // player loaded that id and not some other clip.
        assertEquals(new Video("pl1031").getDurationMillis(), activity.videoview.getDuration());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("第1节 平面图形", ((TextView) activity.findViewById(R.id.tv_mc_title)).getText().toString());
        // The share click must show an AlertDialog whose window contains layout_wechat. If no
        // dialog was shown, getLatestAlertDialog is null and the chained call fails.
        activity.findViewById(R.id.tv_mc_share).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.layout_wechat));
    }

    @Test
    public void aLocalDownloadPlaysWithoutShareBitrateOrDanmu() {
        // With isFromLocal set and all three can flags false, the after-play share view must be
        // hidden as well as the top-bar controls.
        VideoFullActivity activity = open(new Intent().putExtra("title", "第1节 数一数").putExtra("pl_id", "pl1011")
                .putExtra("isFromLocal", true).putExtra("canShare", false).putExtra("canSelectBitrate", false)
                .putExtra("canShowDanmu", false));
        assertTrue(activity.videoview.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mc_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_mc_bitrate).getVisibility());
        assertEquals(View.GONE, activity.flDanmu.getVisibility());
        assertEquals(View.GONE, activity.ivShareAfterPlay.getVisibility());
    }

    @Test
    public void atTheEndItOffersAReplay() {
        VideoFullActivity activity = open(new Intent().putExtra("pl_id", "pl1041").putExtra("title", "第1节 整点"));
        // Moves the main looper's clock past the clip's length, plus 500 ms of slack, so the
        // completion callback fires and the after-play layout is shown.
        ShadowLooper.idleMainLooper(activity.videoview.getDuration() + 500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.rlAfterPlay.getVisibility());
        assertFalse(activity.videoview.isPlaying());
        // Replay must hide the overlay and start again from position 0, not resume at the end.
        activity.ivReplay.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.rlAfterPlay.getVisibility());
        assertTrue(activity.videoview.isPlaying());
        assertEquals(0, activity.videoview.getCurrentPosition());
    }

    @Test
    public void leavingFullScreenLeavesThePage() {
        VideoFullActivity activity = open(new Intent().putExtra("pl_id", "pl1041").putExtra("title", "第1节 整点"));
        // In this activity the fullscreen control finishes the page rather than only changing
        // orientation.
        activity.findViewById(R.id.tv_mc_fullscreen).performClick();
        assertTrue(activity.isFinishing());
    }
}
