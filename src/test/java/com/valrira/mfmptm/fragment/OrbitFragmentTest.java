/*
 * Tests the tab that MainActivity shows after a click on llOrbit, using the server held by the
 * Backend rule. Before each test, user 1002 is signed in, the activity is built and the tab is
 * opened. The main looper then runs until both the video page and the test page have items. After
 * each test the activity is destroyed. The three tests check the seeded lists, a reload after rows
 * are added on the server while another tab is showing, and what an expired session starts.
 */
package com.valrira.mfmptm.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.activity.DialogLoginOutActivity;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The learning-track tab inside MainActivity: watch history and exercise records.
 */
@RunWith(RobolectricTestRunner.class)
public class OrbitFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private OrbitFragment orbit;

    @Before
    public void openOrbit() {
        // The session must exist before the activity is built, so that the tab's first requests
        // carry a token the server accepts.
        backend.signIn("1002");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.llOrbit.performClick();
        // performClick alone does not finish the switch. until() idles the main looper between
        // checks, so the posted work and the network answers get delivered.
        Backend.until(() -> main.fragmentSwitcher.getCurrentFragment() instanceof OrbitFragment);
        orbit = main.fragmentSwitcher.getCurrentFragment();
        // Waiting for items on both pages means the tests read loaded lists, not empty ones.
        Backend.until(() -> orbit.videoFragment.adapter != null && orbit.videoFragment.adapter.getItemCount() > 0
                && orbit.testFragment.adapter != null && orbit.testFragment.adapter.getItemCount() > 0);
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void thePagesListTheWatchHistoryAndTheExerciseRecords() {
        // The expected values come from the server's data for user 1002. The rows that the tests
        // add are all for this user too.
        assertEquals("1011", orbit.videoFragment.videos.get(0).getId());
        assertEquals(1, orbit.videoFragment.adapter.getItemCount());
        assertEquals("一年级数学·数的认识", orbit.testFragment.records.get(0).getTitle());
        assertEquals(3, orbit.testFragment.records.get(0).getCount());
    }

    @Test
    public void bothPagesReloadWhenTheTabIsShownAgain() {
        // The tab is left first, so that clicking llOrbit again shows it anew and makes both pages
        // request their lists again.
        main.llMine.performClick();
        // The rows go straight into the server's lists after the first load, so the pages can only
        // show them by fetching again.
        backend.server.list("video_play_records").add(new Gson().fromJson("{user_id:'1002',cid:'101',vid:'1012',"
                + "position:10,start_time:1700000100,duration:10,dateline:1700000110}", JsonObject.class));
        backend.server.list("question_records").add(new Gson().fromJson("{user_id:'1002',qid:'q1031',answer:'A',days_ago:0}", JsonObject.class));
        main.llOrbit.performClick();
        // These sizes are reached only once the reload answers have been applied.
        Backend.until(() -> orbit.videoFragment.videos.size() == 2 && orbit.testFragment.records.size() == 5);
        // The added record is expected ahead of the seeded 1011 one.
        assertEquals("1012", orbit.videoFragment.videos.get(0).getId());
    }

    @Test
    public void anExpiredLoginShowsOneNotice() throws Exception {
        main.llMine.performClick();
        // With no sessions left, the token given by signIn is unknown to the server, so the next
        // requests from both pages are answered as expired.
        backend.server.sessions.clear();
        main.llOrbit.performClick();
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> notices = new ArrayList<>();
        // Each getNextStartedActivity call takes one intent off the queue. The loop therefore
        // collects intents over several looper runs until it has two, and until() throws after 10
        // s if they never arrive.
        Backend.until(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                notices.add(next);
            }
            return notices.size() == 2;
        });
        // Both pages come back expired; the second notice goes to the first, which is on top.
        for (Intent notice : notices) {
            assertEquals(DialogLoginOutActivity.class.getName(), notice.getComponent().getClassName());
            // getActivityInfo reads the launch mode declared for the dialog. It can throw
            // NameNotFoundException, which is why the test declares throws Exception.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(notice.getComponent(), 0).launchMode);
        }
    }
}
