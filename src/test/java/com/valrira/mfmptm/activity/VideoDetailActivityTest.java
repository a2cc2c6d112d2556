/*
 * Exercises VideoDetailActivity for courses 101 and 102. It covers the layout for bought and
 * unbought courses, and how the Polyv video view plays, resumes and moves to the next episode. It
 * also checks how comments, likes, ratings, cart, orders, exercises, downloads, sharing and touch
 * gestures reach the server or other screens. open() signs a user in, builds the activity from cid
 * and an optional vid, and keeps the controller for lifecycle calls. Time moves only when a test
 * idles Robolectric's main looper, so positions and countdowns follow those idled seconds. Results
 * are read back from the server's lists or from DownloadDbHelper.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.NotificationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.config.PreferenceHelper;
import com.valrira.mfmptm.utils.DateUtils;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import app.permission.PermissionHelper;
import db.DownloadDbHelper;

/**
 * The course video screen through its real views against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by each open() call. Tests that pause or destroy the screen use it to reach the activity
     * last opened.
     */
    private ActivityController<VideoDetailActivity> controller;

    /**
     * Returns once the episode list is non-empty and the loading dialog is gone, so episode data
     * and views are ready to assert on. When vid is null, the extra is left out entirely rather
     * than put as null.
     */
    private VideoDetailActivity open(String user, String cid, String vid) {
        backend.signIn(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("cid", cid);
        if (vid != null) {
            intent.putExtra("vid", vid);
        }
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        final VideoDetailActivity activity = controller.get();
        Backend.until(() -> !activity.videos.isEmpty() && !activity.loadingDialog.isShowing());
        return activity;
    }

    /**
     * Tests that expect a tap on play to start playback call this first.
     * onMobileDataWithoutTheSwitchItAsksForSettingsAndPlaysOnReturn skips it and gets the no-Wi-Fi
     * dialog instead.
     */
    private static void wifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Advances the main looper clock and runs every task due within that many seconds. Playback
     * positions and countdowns in these tests move with it.
     */
    private static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Looks the view up in the window of the most recent AlertDialog, so it must be called after
     * the action that opened that dialog.
     */
    private static View dialogView(int id) {
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id);
    }

    /**
     * A ListView has no child views until it is measured and laid out, here at 480 by 2000 pixels.
     * The adapter position is then turned into a child index by subtracting the first visible
     * position: position 2 with first visible 0 gives child 2.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Sends a down, then steps moves each 10 ms apart and each (dx, dy) further on, then an up at
     * the last point. With steps 2 and dy equal to -step, the finger ends 2*step above where it
     * started.
     */
    private static void drag(View view, float fromX, float fromY, float dx, float dy, int steps) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, fromX + dx * i, fromY + dy * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + steps * 10 + 10, MotionEvent.ACTION_UP, fromX + dx * steps, fromY + dy * steps, 0));
    }

    /**
     * Linear search of the server's play records for the first entry matching both user and vid.
     * It returns null when none matches, which callers use as a wait condition.
     */
    private JsonObject record(String user, String vid) {
        for (JsonElement element : backend.server.list("video_play_records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("user_id").getAsString().equals(user) && record.get("vid").getAsString().equals(vid)) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void aBoughtCourseOpensOnItsListAtTheLastStudiedEpisode() {
        // Copies 1002's record for 1011 as a record for 1012 with a dateline 100 later. That makes
        // 1012 the most recent episode, so the screen is expected to open on index 1.
        JsonObject later = record("1002", "1011").deepCopy();
        later.addProperty("vid", "1012");
        later.addProperty("dateline", later.get("dateline").getAsLong() + 100);
        backend.server.list("video_play_records").add(later);
        VideoDetailActivity activity = open("1002", "101", null);
        // Page 1 and currentIndex 1 both follow from the later 1012 record. This bought course
        // hides the buy bar and shows the comment input.
        assertEquals(1, activity.vpContainer.getCurrentItem());
        assertEquals(1, activity.currentIndex);
        assertEquals("即将播放 : 第2节 比大小", activity.tvVideoName.getText().toString());
        assertEquals("pl1012", activity.plId);
        assertEquals(View.GONE, activity.layoutBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.inputLayout.getVisibility());
        assertTrue(activity.indexItems.get(1).isSelected());
    }

    @Test
    public void aCourseNotBoughtShowsTheBuyBarAndPlaysThePreview() {
        wifi();
        // User 1001 has not bought 102, so page 0, the buy bar with current and old prices, and
        // the preview title are expected.
        VideoDetailActivity activity = open("1001", "102", null);
        assertEquals(0, activity.vpContainer.getCurrentItem());
        assertEquals(View.VISIBLE, activity.layoutBtn.getVisibility());
        assertEquals("129.00", activity.tvNowPrice.getText().toString());
        assertEquals("259.00", activity.tvOldPrice.getText().toString());
        assertEquals(View.GONE, activity.inputLayout.getVisibility());
        assertEquals("即将播放 : 预览视频", activity.tvVideoName.getText().toString());
        activity.tvPlay.performClick();
        // One idled second lets playback start. The duration must equal that of new
        // Video("pl1021"), showing the player loaded that id.
        idle(1);
        assertTrue(activity.videoview.isPlaying());
        assertEquals(View.GONE, activity.rlNextVideo.getVisibility());
        assertEquals(new Video("pl1021").getDurationMillis(), activity.videoview.getDuration());
    }

    @Test
    public void onWifiTheEpisodePlaysFromWhereItWasLeft() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        idle(0);
        assertTrue(activity.videoview.isPlaying());
        // 30000 ms matches the 30-second position stored for 1002 on 1011, the same value
        // switchingEpisodesRecordsWhereTheOutgoingOneStopped checks against. So play resumes there
        // instead of starting at 0.
        assertEquals(30000, activity.videoview.getCurrentPosition());
        assertEquals(View.GONE, activity.rlNextVideo.getVisibility());
    }

    @Test
    public void afterABitRateChangeTheNextEpisodeStartsWhereItWasLeft() {
        wifi();
        JsonObject second = record("1002", "1011").deepCopy();
        second.addProperty("vid", "1012");
        // The copied 1012 record gets 20 seconds, distinct from 1011's 30, so each resume point
        // can be told apart.
        second.addProperty("position", 20);
        backend.server.list("video_play_records").add(second);
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        idle(0);
        TextView bitRate = activity.mediaController.findViewById(R.id.tv_mc_bitrate);
        // Clicking the bit-rate label switches quality, and after the switch the position must
        // still be 30000 rather than reset.
        bitRate.performClick();
        assertEquals("高清", bitRate.getText().toString());
        idle(0);
        assertTrue(activity.videoview.isPlaying());
        assertEquals(30000, activity.videoview.getCurrentPosition());
        // Picking row 1 and then play must resume 1012 at 20000 ms, so each episode's own record
        // is still used after a bit-rate change.
        row(activity.videoListHolder.lvVideo, 1).performClick();
        activity.tvPlay.performClick();
        idle(0);
        assertEquals(1, activity.currentIndex);
        assertEquals(20000, activity.videoview.getCurrentPosition());
    }

    @Test
    public void onMobileDataWithoutTheSwitchItAsksForSettingsAndPlaysOnReturn() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        // Without wifi(), the tap raises the no-Wi-Fi dialog instead of playing. Its positive
        // button starts SettingActivity for a result.
        assertEquals("当前无wifi，是否允许用流量播放", ((TextView) dialogView(R.id.tv_dialog_content)).getText().toString());
        dialogView(R.id.tv_dialog_positive).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertFalse(activity.videoview.isPlaying());
        // The preference is written before the result is delivered. With it true, the return from
        // settings starts playback and shows the mobile-data toast.
        PreferenceHelper.putBoolean(activity, "CARD_NET_SWITCH", true);
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        idle(0);
        assertTrue(activity.videoview.isPlaying());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenAndBack() {
        VideoDetailActivity activity = open("1001", "102", null);
        // Full screen sets isFullScreen, hides the buy bar and requests landscape. The first back
        // press undoes all three without finishing; only the second back press finishes.
        activity.mediaController.findViewById(R.id.tv_mc_fullscreen).performClick();
        assertTrue(activity.isFullScreen);
        assertEquals(View.GONE, activity.layoutBtn.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertFalse(activity.isFullScreen);
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.layoutBtn.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void afterAnEpisodeTheNextPlaysWhenTheCountdownEnds() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        idle(0);
        // Idles exactly the remaining playback time plus 500 ms, so the episode has ended and the
        // next-episode overlay shows its 5-second countdown.
        ShadowLooper.idleMainLooper(activity.videoview.getDuration() - activity.videoview.getCurrentPosition() + 500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.rlNextVideo.getVisibility());
        assertEquals(View.VISIBLE, activity.llDoExercise.getVisibility());
        assertEquals("5秒后播放下一节", activity.tvWaiteTime.getText().toString());
        idle(1);
        assertEquals("4秒后播放下一节", activity.tvWaiteTime.getText().toString());
        // From 4 seconds left, 5 more idled seconds pass the end of the countdown, so index 1
        // plays and the overlay hides.
        idle(5);
        assertEquals(1, activity.currentIndex);
        assertTrue(activity.videoview.isPlaying());
        assertEquals(View.GONE, activity.rlNextVideo.getVisibility());
    }

    @Test
    public void anEpisodePickedDuringTheCountdownStaysAfterAnExercise() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        idle(0);
        ShadowLooper.idleMainLooper(activity.videoview.getDuration() - activity.videoview.getCurrentPosition() + 500, TimeUnit.MILLISECONDS);
        // One second into the countdown, episode 1 is picked and its exercise opened. After
        // returning with result 0 and idling 7 seconds past the countdown, index 1 must still wait
        // on its play button.
        idle(1);
        row(activity.videoListHolder.lvVideo, 1).performClick();
        row(activity.videoListHolder.lvVideo, 1).findViewById(R.id.tv_video_exercise).performClick();
        ShadowActivity.IntentForResult exercise = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(exercise.intent, 0, null);
        idle(7);
        assertEquals(1, activity.currentIndex);
        assertEquals(View.VISIBLE, activity.tvPlay.getVisibility());
    }

    @Test
    public void switchingEpisodesRecordsWhereTheOutgoingOneStopped() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        // Five idled seconds from the 30-second resume point. reached holds the position in whole
        // seconds at the moment of the switch.
        idle(5);
        int reached = activity.videoview.getCurrentPosition() / 1000;
        row(activity.videoListHolder.lvVideo, 1).performClick();
        // The outgoing record is updated after the switch, so the test waits for its position to
        // move off 30 before comparing it to reached.
        Backend.until(() -> record("1002", "1011").get("position").getAsInt() != 30);
        assertTrue(reached > 30);
        assertEquals(reached, record("1002", "1011").get("position").getAsInt());
    }

    @Test
    public void aLikeIsSentOnce() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        TextView like = (TextView) activity.mediaController.findViewById(R.id.tv_mc_like);
        // The count starts at 2. One click shows 3 with the liked label, a second click only shows
        // a toast, and the server holds exactly one like by 1002.
        assertEquals("赞 2", like.getText().toString());
        like.performClick();
        Backend.until(() -> "已赞 3".equals(like.getText().toString()));
        like.performClick();
        assertEquals("您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", ShadowToast.getTextOfLatestToast());
        int likes = 0;
        for (JsonElement element : backend.server.list("video_likes")) {
            if (element.getAsJsonObject().get("user_id").getAsString().equals("1002")) {
                likes++;
            }
        }
        assertEquals(1, likes);
    }

    @Test
    public void aRatingIsCommitted() {
        VideoDetailActivity activity = open("1002", "101", null);
        activity.courseIntroHolder.llEvaluateContainer.performClick();
        ((android.view.ViewGroup) dialogView(R.id.ll_evaluate_container)).getChildAt(3).performClick();
        assertEquals("推荐", ((TextView) dialogView(R.id.tv_evaluate_level)).getText().toString());
        dialogView(R.id.tv_sure).performClick();
        Backend.until(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4.0", activity.courseIntroHolder.tvUserEvaluateNum.getText().toString());
        assertEquals(View.VISIBLE, activity.courseIntroHolder.llUserEvaluateResultAllContainer.getVisibility());
        assertEquals(View.GONE, activity.courseIntroHolder.llEvaluateAllContainer.getVisibility());
    }

    @Test
    public void anEpisodeChipLoadsThatEpisodesComments() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        Backend.until(() -> activity.normalComments.size() == 2);
        // findViewHolderForAdapterPosition returns a holder only for laid-out items, so the chip
        // list is measured and laid out at width 480 first.
        activity.indexList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        activity.indexList.layout(0, 0, 480, 100);
        activity.indexList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_video_index).performClick();
        // Chip 1 loads that episode's single comment and shows title 02 with its name. currentVid
        // stays 1011, so choosing a chip changes the comments shown without changing the playing
        // episode.
        Backend.until(() -> activity.normalComments.size() == 1);
        assertEquals("比大小时先比哪一位？", activity.normalComments.get(0).getContent());
        assertEquals("02", activity.indexTitleView.getText().toString());
        assertEquals("第2节 比大小", activity.videoNameView.getText().toString());
        assertEquals("1", activity.commentsNumView.getText().toString());
        assertEquals("1011", activity.currentVid);
    }

    @Test
    public void aChosenChipStaysChosenWhenTheListReusesItsViews() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        Backend.until(() -> activity.normalComments.size() == 2);
        RecyclerView chips = activity.indexList;
        // With no item-view cache and a 40-pixel-wide list, scrolling 40 times by 5 (200 pixels)
        // recycles chip 0's view for chip 2, as assertSame confirms.
        chips.setItemViewCacheSize(0);
        chips.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        chips.layout(0, 0, 40, 100);
        View first = chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_index);
        for (int i = 0; i < 40; i++) {
            chips.scrollBy(5, 0);
        }
        View third = chips.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_video_index);
        assertSame(first, third);
        third.performClick();
        assertEquals("03", activity.indexTitleView.getText().toString());
        Backend.until(() -> activity.normalComments.isEmpty());
        // Scrolling back rebinds that view to chip 0. Selection must follow indexItems, so chip 2
        // stays selected and chip 0's rebound view is not.
        for (int i = 0; i < 40; i++) {
            chips.scrollBy(-5, 0);
        }
        idle(1);
        assertEquals("03", activity.indexTitleView.getText().toString());
        assertTrue(activity.indexItems.get(2).isSelected());
        assertFalse(activity.indexItems.get(0).isSelected());
        assertFalse(chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_index).isSelected());
    }

    @Test
    public void aCommentIsPostedAndShown() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        Backend.until(() -> activity.normalComments.size() == 2);
        // The new comment goes to index 0, the input is cleared, and the count moves from 2 to 3.
        activity.discussInput.setText("十位上的数大，这个数就大");
        activity.sendCommentView.performClick();
        Backend.until(() -> activity.normalComments.size() == 3);
        assertEquals("十位上的数大，这个数就大", activity.normalComments.get(0).getContent());
        assertEquals("", activity.discussInput.getText().toString());
        assertEquals("3", activity.commentsNumView.getText().toString());
    }

    @Test
    public void aBlankCommentIsRefused() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.discussInput.setText("   ");
        activity.sendCommentView.performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        // The server's video_comments list holds 3 entries before the click, so an unchanged size
        // shows nothing was posted.
        assertEquals(3, backend.server.list("video_comments").size());
    }

    @Test
    public void aCommentOverAHundredCharactersIsRefused() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        // 101 copies of one character, one over the 100-character limit. The send button must stay
        // enabled after the refusal.
        activity.discussInput.setText(new String(new char[101]).replace('\0', '数'));
        activity.sendCommentView.performClick();
        assertEquals("提问不能超过100字", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.server.list("video_comments").size());
        assertTrue(activity.sendCommentView.isEnabled());
    }

    @Test
    public void addToCartThenTheButtonLeadsToTheCart() {
        VideoDetailActivity activity = open("1001", "102", null);
        activity.btnAddcart.performClick();
        // After the server adds the course, the button's label changes. A second click then opens
        // ShoppingCartActivity, and backing out leaves result code 1.
        Backend.until(() -> "前往购物车".equals(activity.btnAddcart.getText().toString()));
        assertEquals(1, backend.server.list("cart").size());
        activity.btnAddcart.performClick();
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void buyingSubmitsAnOrderAndOpensItsConfirmation() {
        VideoDetailActivity activity = open("1001", "102", null);
        activity.flToBuyContainer.performClick();
        // Buying creates an order on the server. The confirmation Intent carries its id, and the
        // confirmation screen built from that Intent shows ¥129.00.
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        JsonObject order = backend.server.list("orders").get(backend.server.list("orders").size() - 1).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), confirm.getExtras().getString("id"));
        ConfirmOrderActivity confirmation = Robolectric.buildActivity(ConfirmOrderActivity.class, confirm).setup().get();
        Backend.until(() -> "¥129.00".equals(confirmation.tvPrice.getText().toString()));
    }

    @Test
    public void doExerciseOpensTheExerciseAndItsFinishMovesToTheNextEpisode() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        row(activity.videoListHolder.lvVideo, 1).findViewById(R.id.tv_video_exercise).performClick();
        ShadowActivity.IntentForResult exercise = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExerciseOnlineActivity.class.getName(), exercise.intent.getComponent().getClassName());
        // Row 1's exercise starts ExerciseOnlineActivity with request code 5008, vid 1012 as an
        // int, and the from extra set.
        assertEquals(5008, exercise.requestCode);
        assertEquals(1012, exercise.intent.getExtras().getInt("vid"));
        assertEquals("视频", exercise.intent.getExtras().getString("from"));
        // RESULT_NEXT_VIDEO moves to index 1 and leaves its play button visible instead of
        // starting playback.
        shadowOf(activity).receiveResult(exercise.intent, ExerciseOnlineActivity.RESULT_NEXT_VIDEO, null);
        Backend.until(() -> activity.currentIndex == 1);
        assertEquals("即将播放 : 第2节 比大小", activity.tvVideoName.getText().toString());
        assertEquals(View.VISIBLE, activity.tvPlay.getVisibility());
    }

    @Test
    public void backFromAnExerciseRefreshesAndPassesTheProgressOn() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        row(activity.videoListHolder.lvVideo, 1).findViewById(R.id.tv_video_exercise).performClick();
        ShadowActivity.IntentForResult exercise = shadowOf(activity).getNextStartedActivityForResult();
        JsonObject done = new JsonObject();
        done.addProperty("user_id", "1002");
        done.addProperty("vid", "1013");
        done.addProperty("done", 4);
        // A done count of 4 is added for 1013 on the server. RESULT_PROGRESS_CHANGED makes episode
        // 2 show 4, keeps index 0, and is set as this screen's own result.
        backend.server.list("video_exercise_done").add(done);
        shadowOf(activity).receiveResult(exercise.intent, ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, null);
        Backend.until(() -> activity.videos.get(2).getComplete_question() == 4);
        assertEquals(0, activity.currentIndex);
        assertEquals(ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, shadowOf(activity).getResultCode());
    }

    @Test
    public void anEpisodeWithAllQuestionsDoneOffersTheReview() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        // Row 0 (1011) has every question done, so its exercise button raises a dialog. Confirming
        // it starts ReExerciseActivity2 with vid 1011 as a string.
        row(activity.videoListHolder.lvVideo, 0).findViewById(R.id.tv_video_exercise).performClick();
        dialogView(R.id.btn_sure).performClick();
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReExerciseActivity2.class.getName(), review.intent.getComponent().getClassName());
        assertEquals("1011", review.intent.getExtras().getString("vid"));
    }

    @Test
    public void aGrantedDownloadRunsAndFinishesIntoTheStore() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1011");
        row(activity.videoListHolder.lvVideo, 2).findViewById(R.id.tv_video_download).performClick();
        // The download click requests storage permissions. The test grants exactly those and hands
        // back one GRANTED result per permission, two here.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(PermissionHelper.STORAGE_REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(0);
        ListView bitrates = (ListView) dialogView(R.id.list_bitrate);
        // Choosing the first bit rate adds pl1013 to the store. Three idled seconds move it from
        // added to finished with its title and deadline, and the row's label changes to show it is
        // downloaded.
        bitrates.performItemClick(row(bitrates, 0), 0, 0);
        DownloadDbHelper store = DownloadDbHelper.getInstance(activity);
        assertTrue(store.isAdded("pl1013"));
        idle(3);
        assertTrue(store.isFinished("pl1013"));
        assertFalse(store.isAdded("pl1013"));
        assertEquals("第3节 十几的数", store.queryFinishedInfos().getFirst().getTitle());
        assertEquals("2099-12-31", store.queryFinishedInfos().getFirst().getDeadline());
        assertEquals("已下载", ((TextView) row(activity.videoListHolder.lvVideo, 2).findViewById(R.id.tv_video_download)).getText().toString());
    }

    @Test
    public void anEpisodeWithoutAQuestionCountDownloadsAloneAndInTheBatch() {
        wifi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
        VideoDetailActivity activity = open("1002", "101", "1011");
        // Episode 2's question_num is nulled by reflection, yet both its single download and the
        // download-all that follows must finish every episode.
        ReflectionHelpers.setField(activity.videos.get(2), "question_num", null);
        row(activity.videoListHolder.lvVideo, 2).findViewById(R.id.tv_video_download).performClick();
        idle(0);
        ListView bitrates = (ListView) dialogView(R.id.list_bitrate);
        bitrates.performItemClick(row(bitrates, 0), 0, 0);
        DownloadDbHelper store = DownloadDbHelper.getInstance(activity);
        assertTrue(store.isAdded("pl1013"));
        activity.videoListHolder.ivDownloadAll.performClick();
        idle(3);
        for (int i = 0; i < activity.videos.size(); i++) {
            assertTrue(store.isFinished(activity.videos.get(i).getPl_id()));
        }
    }

    @Test
    public void aDeniedDownloadPointsToTheAppSettings() {
        VideoDetailActivity activity = open("1002", "101", "1011");
        row(activity.videoListHolder.lvVideo, 0).findViewById(R.id.tv_video_download).performClick();
        // Denied results raise a dialog whose positive button opens the app-details settings page,
        // and pl1011 is never added to the store.
        assertEquals(PermissionHelper.STORAGE_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(PermissionHelper.STORAGE_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("文件存储权限被拒绝，请前往设置页面手动为学习助手开启权限。",
                ((TextView) dialogView(R.id.tv_dialog_content)).getText().toString());
        dialogView(R.id.tv_dialog_positive).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(DownloadDbHelper.getInstance(activity).isAdded("pl1011"));
    }

    @Test
    public void thePlayRecordReachesTheHistory() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1012");
        activity.tvPlay.performClick();
        // Twelve seconds of play, then pause. The saved position must equal the player's position
        // in whole seconds and be at least 10.
        idle(12);
        controller.pause();
        Backend.until(() -> record("1002", "1012") != null);
        assertEquals(activity.videoview.getCurrentPosition() / 1000, record("1002", "1012").get("position").getAsInt());
        assertTrue(record("1002", "1012").get("position").getAsInt() >= 10);
        // VideoHistoryActivity must then list 1012 first, with its title.
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        Backend.until(() -> !history.videoList.isEmpty());
        assertEquals("第2节 比大小", history.videoList.get(0).getTitle());
        assertEquals("1012", history.videoList.get(0).getId());
    }

    @Test
    public void aSideSwipeSeeksAndALeftDragBrightens() {
        wifi();
        VideoDetailActivity activity = open("1002", "101", "1011");
        activity.tvPlay.performClick();
        idle(0);
        PolyvVideoView player = activity.videoview;
        // Moves of twice the touch slop are large enough to count as a drag. The touch starts at x
        // 10, near the left edge, halfway down the player.
        int step = 2 * ViewConfiguration.get(activity).getScaledTouchSlop();
        float middle = player.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, middle, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10 + step, middle, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 10 + 2 * step, middle, 0));
        assertEquals(View.VISIBLE, activity.layoutChange.getVisibility());
        assertEquals("快进", activity.tvType.getText().toString());
        // Two horizontal steps seek from 30 to 40 seconds. The label shows 00:40 over the
        // formatted duration, and lifting the finger commits 40000 ms and hides the overlay.
        assertEquals("00:40/" + DateUtils.formatTime(player.getDuration() / 1000), activity.tvValue.getText().toString());
        player.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 10 + 2 * step, middle, 0));
        assertEquals(40000, player.getCurrentPosition());
        assertEquals(View.GONE, activity.layoutChange.getVisibility());
        int before = player.getBrightness(activity);
        // An upward two-step drag at the left edge must raise brightness by 15 points, read back
        // as the window's screenBrightness times 100, rounded.
        drag(player, 10, middle, 0, -step, 2);
        int after = Math.round(activity.getWindow().getAttributes().screenBrightness * 100);
        assertEquals(before + 15, after);
        assertEquals("亮度", activity.tvType.getText().toString());
        assertEquals(after + "%", activity.tvValue.getText().toString());
    }

    @Test
    public void sharingToWechatTellsOfSuccessAndClosesTheLoading() {
        VideoDetailActivity activity = open("1002", "101", null);
        activity.videoListHolder.tvVideoShare.performClick();
        assertTrue(activity.shareDialog.isShowing());
        // Choosing WeChat closes the share dialog and shows loading. Once the looper runs, the
        // success toast appears and loading closes.
        activity.shareDialog.getWindow().findViewById(R.id.layout_wechat).performClick();
        assertFalse(activity.shareDialog.isShowing());
        assertTrue(activity.loadingDialog.isShowing());
        idle(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void downloadAllPutsEveryEpisodeInTheStoreWithANotification() {
        wifi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
        VideoDetailActivity activity = open("1002", "101", "1011");
        // Download-all queues the episodes with one toast. After idling, there must be one
        // notification per episode, and three more seconds finish them all, with the finished
        // count equal to the episode count.
        activity.videoListHolder.ivDownloadAll.performClick();
        assertEquals("下载任务已经增加到队列", ShadowToast.getTextOfLatestToast());
        idle(0);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(activity.videos.size(), shadowOf(notifications).size());
        idle(3);
        DownloadDbHelper store = DownloadDbHelper.getInstance(activity);
        for (int i = 0; i < activity.videos.size(); i++) {
            assertTrue(store.isFinished(activity.videos.get(i).getPl_id()));
        }
        assertEquals(activity.videos.size(), store.queryFinishedInfos().size());
    }
}
