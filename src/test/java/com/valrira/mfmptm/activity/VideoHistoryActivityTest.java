/*
 * Exercises the watch-history list against data held by the Backend rule's server for user 1002.
 * It covers paging by pulling up, a pull-down refresh that comes back empty, and tapping a row to
 * open VideoDetailActivity at the right episode. The helpers add records to backend.server lists
 * before open runs, because open signs in and builds the activity, and its first load reads those
 * lists. Backend.until polls for the asynchronous loads to land. touch and pullUp drive the views
 * with synthetic MotionEvents after an explicit 480x800 measure and layout, so the views have real
 * sizes for scrolling and hit testing.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch history: pages from the stand-in server, and a row opens its episode.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Appends one play record for user 1002. A vid starting with 199 belongs to the course built
     * in twelveWatchedEpisodes, and any other vid to course 101. start_time sits 20 before
     * dateline to match the duration of 20.
     */
    private void watched(String vid, long dateline) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", "1002");
        record.addProperty("cid", vid.startsWith("199") ? "199" : "101");
        record.addProperty("vid", vid);
        record.addProperty("position", 20);
        record.addProperty("start_time", dateline - 20);
        record.addProperty("duration", 20);
        record.addProperty("dateline", dateline);
        backend.server.list("video_play_records").add(record);
    }

    /** A course of twelve episodes, each one watched by 1002, the last one most recently. */
    private void twelveWatchedEpisodes() {
        // Starts from a deep copy of the first course so the new course keeps that course's other
        // fields without changing the original. Only cid and videos are replaced.
        JsonObject course = backend.server.list("courses").get(0).getAsJsonObject().deepCopy();
        course.addProperty("cid", "199");
        JsonArray videos = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("vid", String.valueOf(19900 + i));
            video.addProperty("title", "第" + i + "节");
            video.addProperty("pl_id", "pl" + (19900 + i));
            video.addProperty("isfree", "0");
            video.addProperty("question_num", "1");
            videos.add(video);
            // Gives datelines 1800000001 through 1800000012, so episode 12 is the most recent and
            // is expected first in the list.
            watched(String.valueOf(19900 + i), 1800000000L + i);
        }
        course.add("videos", videos);
        backend.server.list("courses").add(course);
    }

    private VideoHistoryActivity open() {
        backend.signIn("1002");
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        // Waits for either rows or the empty view, so open works for tests with and without
        // records.
        Backend.until(() -> !activity.videoList.isEmpty() || activity.flNoRecord.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Places the touch at the view's horizontal centre at the given y, with both timestamps
        // set to now and no meta state. The event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void pullUp(VideoHistoryActivity activity) {
        // Scrolling to the last item lets the refresh layout treat an upward drag as load-more.
        // The explicit measure and layout give it a 480x800 frame, so the y values below fall
        // inside it.
        activity.rvVideoHistory.scrollToPosition(activity.adapter.getItemCount() - 1);
        activity.crlRefresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.crlRefresh.layout(0, 0, 480, 800);
        // This is a 500-pixel upward swipe from y 700 to 200, released at 200.
        touch(activity.crlRefresh, MotionEvent.ACTION_DOWN, 700);
        touch(activity.crlRefresh, MotionEvent.ACTION_MOVE, 600);
        touch(activity.crlRefresh, MotionEvent.ACTION_MOVE, 200);
        touch(activity.crlRefresh, MotionEvent.ACTION_UP, 200);
    }

    @Test
    public void historyPagesByTenAndSaysWhenThereIsNoMore() {
        twelveWatchedEpisodes();
        VideoHistoryActivity activity = open();
        // The first page holds 10 rows. The second pull brings the rest, for 13 in all: the twelve
        // seeded episodes plus one record already in the backend's data, which comes last.
        assertEquals(10, activity.adapter.getItemCount());
        assertEquals("第12节", activity.videoList.get(0).getTitle());
        pullUp(activity);
        Backend.until(() -> activity.adapter.getItemCount() == 13);
        assertEquals("第1节 数一数", activity.videoList.get(12).getTitle());
        pullUp(activity);
        // A third load finds nothing more. The count stays at 13, and a toast reports that there
        // is no more data.
        Backend.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, activity.adapter.getItemCount());
    }

    @Test
    public void aRowOpensTheCourseAtThatEpisode() {
        // vid 1013 does not start with 199, so watched files it under course 101. Its dateline
        // puts it above the record already in the data.
        watched("1013", 1800000000L);
        VideoHistoryActivity activity = open();
        activity.rvVideoHistory.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.rvVideoHistory.layout(0, 0, 480, 800);
        // findViewHolderForAdapterPosition only finds a holder after the layout pass above. The
        // touch then lands at the vertical centre of row 0.
        View row = activity.rvVideoHistory.findViewHolderForAdapterPosition(0).itemView;
        touch(activity.rvVideoHistory, MotionEvent.ACTION_DOWN, row.getTop() + row.getHeight() / 2f);
        touch(activity.rvVideoHistory, MotionEvent.ACTION_UP, row.getTop() + row.getHeight() / 2f);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getExtras().getString("cid"));
        assertEquals("1013", detail.getExtras().getString("vid"));
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, detail).setup().get();
        Backend.until(() -> !video.videos.isEmpty());
        // The detail page must pick 1013 as its third video (index 2) and announce it as the one
        // about to play.
        assertEquals(2, video.currentIndex);
        assertEquals("即将播放 : 第3节 十几的数", video.tvVideoName.getText().toString());
    }

    @Test
    public void aRefreshThatFindsNothingLeavesNoRowToTap() {
        VideoHistoryActivity activity = open();
        // With nothing seeded, 1002 has exactly one row from the existing data. Its centre y is
        // saved so the same spot can be tapped after the refresh.
        Backend.until(() -> activity.rvVideoHistory.getChildCount() == 1);
        View row = activity.rvVideoHistory.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // An empty video_play_records array is put into the server data, so the refresh that
        // follows finds no records.
        backend.server.data.add("video_play_records", new JsonArray());
        // This is a downward drag from y 50 to 700 starting at the top of the list, which triggers
        // a pull-to-refresh.
        touch(activity.crlRefresh, MotionEvent.ACTION_DOWN, 50);
        touch(activity.crlRefresh, MotionEvent.ACTION_MOVE, 100);
        touch(activity.crlRefresh, MotionEvent.ACTION_MOVE, 700);
        touch(activity.crlRefresh, MotionEvent.ACTION_UP, 700);
        Backend.until(() -> activity.flNoRecord.getVisibility() == View.VISIBLE);
        // A tap where the old row sat must start nothing, which proves the list dropped its stale
        // row.
        touch(activity.rvVideoHistory, MotionEvent.ACTION_DOWN, y);
        touch(activity.rvVideoHistory, MotionEvent.ACTION_UP, y);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aUserWhoWatchedNothingSeesTheBlankPage() {
        // Signs in as 1001, who has no records. open is not used here because it always signs in
        // as 1002.
        backend.signIn("1001");
        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        Backend.until(() -> activity.flNoRecord.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getItemCount());
    }
}
