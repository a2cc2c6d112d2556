/*
 * Runs the home tab, NewHostFragment, inside MainActivity against the server held by the Backend
 * rule, editing that server's lists before or after startup to set up each case. The helper home
 * signs in, builds the activity and waits until module tabs and free-course rows exist.
 * clickBanner and tap send input the way a user would, the refresh test does the same with raw
 * touch events, and idle runs the main looper so that posted work happens. Started screens are
 * read by popping the activity's Intent queue through next, dialogs are found by a view they
 * contain, and toasts through ShadowToast; useNetwork sets the connectivity state that the
 * free-course rows branch on.
 */
package com.valrira.mfmptm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.ExerciseOnceDayActivity;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.PackageDetailActivity;
import com.valrira.mfmptm.activity.SettingActivity;
import com.valrira.mfmptm.activity.VideoDetailActivity;
import com.valrira.mfmptm.activity.VideoFullActivity;
import com.valrira.mfmptm.activity.WebDisActivity;
import com.valrira.mfmptm.config.PreferenceHelper;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The home tab against the stand-in server: banner, free courses, module tabs, refresh, the banner's
 * targets, playing a free course by network, customer service, practice, the zero-price courses,
 * continue watching and the task dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHostFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Both are set by home; next and several tests read main, and one test drives the controller
     * to destruction.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * The home tab is already the current fragment after setup, so no click is needed; the wait
     * ensures course tabs and at least one free-course row exist before a test touches them.
     */
    private NewHostFragment home(String user) {
        backend.signIn(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        final NewHostFragment home = main.fragmentSwitcher.getCurrentFragment();
        Backend.until(() -> home.tabCourse.getTabCount() > 0 && home.rvTasteCourse.getChildCount() > 0);
        return home;
    }

    private Intent next() {
        // Returns null when nothing was started, which the tests use to assert that a click opened
        // no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as the page change after setCurrentItem
        // and the click a touch sequence posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject ad(String type, String id, String linkurl) {
        // Builds a banner entry in the shape the home_ads list uses; img is empty and title
        // repeats the id.
        JsonObject ad = new JsonObject();
        ad.addProperty("id", id);
        ad.addProperty("img", "");
        ad.addProperty("type", type);
        ad.addProperty("linkurl", linkurl);
        ad.addProperty("title", id);
        return ad;
    }

    private static ViewPager pager(NewHostFragment home) {
        return (ViewPager) home.banner.getChildAt(0);
    }

    /** Clicks the banner's page at position. */
    private static void clickBanner(NewHostFragment home, int position) {
        // The banner's first child is its ViewPager; jumping without animation and idling lays out
        // the target page.
        ViewPager pager = pager(home);
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages sit side by side, so the one whose left edge equals the pager's scroll offset
            // is the page on screen.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached when no laid-out page lines up with the scroll offset, for example when position
        // has no page.
        throw new AssertionError("no page at " + position);
    }

    /** Taps a row as a finger would: down and up on it. */
    private static void tap(RecyclerView list, int position) {
        // Uses the row's centre in the list's coordinates; getChildAt counts attached rows, so
        // position means a visible row.
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so it is read as a tap; idle
        // then runs the click the view posts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void useNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type leaves no active network; any other value becomes a connected
        // NetworkInfo of that type.
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static Dialog shownDialogWith(int viewId) {
        Dialog found = null;
        // Keeps the last dialog that is still showing and contains viewId, so a later dialog wins
        // over an earlier one; returns null when none matches.
        for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        return found;
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    @Test
    public void homeDataFillsTheBannerTheFreeCoursesAndTheModuleTabs() {
        NewHostFragment home = home("1002");
        assertEquals(4, pager(home).getAdapter().getCount());
        assertEquals(3, home.rvTasteCourse.getAdapter().getItemCount());
        assertEquals("第1节 数一数", ((TextView) home.rvTasteCourse.getChildAt(0).findViewById(R.id.tv_course_title)).getText());
        assertEquals(2, home.tabCourse.getTabCount());
        assertEquals("数与计算", home.tabCourse.getTabAt(0).getText());
        assertEquals("图形与时间", home.tabCourse.getTabAt(1).getText());
        // instantiateItem returns the fragment behind the first module tab, so its hot-course list
        // can be counted.
        CourseListItemFragment first = (CourseListItemFragment) home.vpCourse.getAdapter().instantiateItem(home.vpCourse, 0);
        assertEquals(2, first.rvHotCourse.getAdapter().getItemCount());
    }

    @Test
    public void withoutAdsTheBannerShowsOnePlaceholderThatOpensNothing() {
        // Replacing home_ads with an empty array before startup still yields one banner page, and
        // clicking it starts nothing.
        backend.server.data.add("home_ads", new JsonArray());
        NewHostFragment home = home("1002");
        assertEquals(1, pager(home).getAdapter().getCount());
        clickBanner(home, 0);
        assertNull(next());
    }

    @Test
    public void pullingDownReloadsTheHomeData() {
        final NewHostFragment home = home("1002");
        // Removing an ad after the first load makes the page count fall from 4 to 3 only if the
        // pull sends a new request.
        backend.server.list("home_ads").remove(0);
        float x = home.crlRefresh.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down near the top, two moves down to y=600 and an up form a pull long enough to start
        // a refresh.
        home.crlRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        home.crlRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 150, 0));
        home.crlRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 600, 0));
        home.crlRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 600, 0));
        // Right after release the content is still offset downward while the reload runs, and it
        // returns to zero once the new data arrives.
        assertTrue(home.crlRefresh.getChildAt(0).getTranslationY() > 0);
        Backend.until(() -> pager(home).getAdapter().getCount() == 3);
        assertEquals(0f, home.crlRefresh.getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void aChapterAdOpensTheCourse() {
        NewHostFragment home = home("1002");
        // Positions 0, 1 and 2 of the server's ads open a course, a package and a web page
        // respectively.
        clickBanner(home, 0);
        Intent intent = next();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("cid"));
    }

    @Test
    public void aPackageAdOpensThePackage() {
        NewHostFragment home = home("1002");
        clickBanner(home, 1);
        Intent intent = next();
        assertEquals(PackageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("sid"));
    }

    @Test
    public void aWebPageAdOpensTheWebPage() {
        NewHostFragment home = home("1002");
        clickBanner(home, 2);
        Intent intent = next();
        assertEquals(WebDisActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.school-app.example/activity/summer.html", intent.getStringExtra("jump_url"));
    }

    @Test
    public void appLinksInWebPageAdsOpenTheirScreens() {
        JsonArray ads = backend.server.list("home_ads");
        // The two appended ads land at positions 4 and 5: one carries a path-style link, the other
        // a JSON object that names an activity class under the key Android.
        ads.add(ad("webpage", "9003", "packagedetail/12"));
        ads.add(ad("webpage", "9004", "{\"Android\":{\"className\":\"" + ExerciseOnceDayActivity.class.getName() + "\"}}"));
        NewHostFragment home = home("1002");
        // Position 3 is the last of the server's own ads; its link leads to course 102.
        clickBanner(home, 3);
        Intent course = next();
        assertEquals(VideoDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getStringExtra("cid"));
        clickBanner(home, 4);
        Intent pack = next();
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("12", pack.getStringExtra("sid"));
        clickBanner(home, 5);
        assertEquals(ExerciseOnceDayActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aFreeCourseOnWifiPlays() {
        NewHostFragment home = home("1002");
        // The network is set after loading, since only the tap reads it.
        useNetwork(ConnectivityManager.TYPE_WIFI);
        tap(home.rvTasteCourse, 1);
        Intent intent = next();
        assertEquals(VideoFullActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1's Intent carries its own play id, share id and title.
        assertEquals("pl1021", intent.getStringExtra("pl_id"));
        assertEquals("1021", intent.getStringExtra("shareId"));
        assertEquals("第1节 凑十法", intent.getStringExtra("title"));
    }

    @Test
    public void aFreeCourseOnMobileDataAsksToOpenSettings() {
        NewHostFragment home = home("1002");
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        tap(home.rvTasteCourse, 0);
        // On mobile data with the setting off, nothing starts; a confirm dialog appears, and its
        // positive button opens SettingActivity and closes the dialog.
        assertNull(next());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前无wifi，是否允许用流量播放", text(dialog, R.id.tv_dialog_content));
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFreeCourseOnMobileDataPlaysWhenSettingsAllowIt() {
        // With CARD_NET_SWITCH stored as true before startup, mobile data plays directly and shows
        // a warning toast.
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", true);
        NewHostFragment home = home("1002");
        useNetwork(ConnectivityManager.TYPE_MOBILE);
        tap(home.rvTasteCourse, 0);
        assertEquals(VideoFullActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreeCourseWithoutNetworkSaysSo() {
        NewHostFragment home = home("1002");
        // A negative type leaves no active network, so the tap only shows a toast.
        useNetwork(-1);
        tap(home.rvTasteCourse, 0);
        assertNull(next());
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceShowsAndCopiesTheWeChatId() {
        NewHostFragment home = home("1002");
        // wx_id is cached from a server answer; the dialog is opened only after the cached value
        // is no longer "0".
        Backend.until(() -> !"0".equals(PreferenceHelper.getString(main, "wx_id")));
        home.llService.performClick();
        Dialog dialog = shownDialogWith(R.id.tv_wechat_id);
        // Opening the dialog copies the id to the clipboard, which the next assertion reads back.
        assertEquals("微信号 school_app_kefu 已复制", text(dialog, R.id.tv_wechat_id));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("school_app_kefu", clip.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.ll_jump_wechat).performClick();
        // No WeChat app is installed under Robolectric, so the jump shows a toast and closes the
        // dialog.
        assertEquals("未检测到微信，请先安装微信~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void practiceOpensTheDailyExercise() {
        NewHostFragment home = home("1002");
        home.ivPractice.performClick();
        assertEquals(ExerciseOnceDayActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theZeroPriceCoursesShowByThemselvesOnTheFirstRunAndAreClaimed() {
        // On a first run, user 1001 gets the zero-price dialog without any click.
        home("1001");
        final Dialog dialog = shownDialogWith(R.id.rv_get_free_course);
        assertEquals("您有2个免费课程可领取", text(dialog, R.id.tv_get_free_course_num));
        RecyclerView list = dialog.findViewById(R.id.rv_get_free_course);
        // Claiming the first row drops the count from 2 to 1, marks the row as claimed and reveals
        // the link to the user's courses.
        list.getChildAt(0).performClick();
        Backend.until(() -> "您有1个免费课程可领取".equals(text(dialog, R.id.tv_get_free_course_num)));
        assertEquals("已领取", text(dialog, R.id.tv_zero_price_state));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_my_zero_price_course).getVisibility());
        // The claim leaves an order on the server for course 103 at price 0, and course 103 among
        // the user's owned courses.
        JsonObject order = backend.server.list("orders").get(backend.server.list("orders").size() - 1).getAsJsonObject();
        assertEquals("103", order.getAsJsonArray("cids").get(0).getAsString());
        assertEquals(0, Double.parseDouble(order.get("price").getAsString()), 0);
        JsonObject user = StandInServer.findById(backend.server.list("users"), "user_id", "1001");
        assertTrue(user.getAsJsonArray("owned").toString().contains("\"103\""));
    }

    @Test
    public void anOwnedZeroPriceCourseOpensMyCourse() {
        // Marking the app as not on its first run keeps the dialog from opening by itself, and
        // owning 103 beforehand makes a click on that row switch to My Course instead of ordering.
        PreferenceHelper.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        StandInServer.findById(backend.server.list("users"), "user_id", "1002").getAsJsonArray("owned").add("103");
        NewHostFragment home = home("1002");
        assertNull(shownDialogWith(R.id.rv_get_free_course));
        home.ivShowFreeCourseDialog.performClick();
        idle();
        Dialog dialog = shownDialogWith(R.id.rv_get_free_course);
        assertEquals("您有1个免费课程可领取", text(dialog, R.id.tv_get_free_course_num));
        ((RecyclerView) dialog.findViewById(R.id.rv_get_free_course)).getChildAt(0).performClick();
        idle();
        assertTrue(main.fragmentSwitcher.getCurrentFragment() instanceof MyCourseFragment);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void continueWatchingOpensTheLastVideo() {
        NewHostFragment home = home("1002");
        // The snackbar's action view appears only once the last-watched record has loaded, so it
        // serves as the wait condition.
        Backend.until(() -> home.clSnackbar.findViewById(android.support.design.R.id.snackbar_action) != null);
        TextView message = home.clSnackbar.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("您上次退出时正在观看《第1节 数一数》，继续观看?", message.getText().toString());
        home.clSnackbar.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent intent = next();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("cid"));
        // The action reopens the exact video, so both the course id and the video id are checked.
        assertEquals("1011", intent.getStringExtra("vid"));
    }

    @Test
    public void withoutALastVideoTheAdShowsAndItsLinkOpens() {
        // User 1001 has no last video, so an ad dialog shows instead of the snackbar; its image
        // opens the web page and closes the dialog.
        home("1001");
        Backend.until(() -> shownDialogWith(R.id.iv_ad_bg) != null);
        Dialog ad = shownDialogWith(R.id.iv_ad_bg);
        ad.findViewById(R.id.iv_ad_bg).performClick();
        Intent page = next();
        assertEquals(WebDisActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.school-app.example/activity/summer.html", page.getStringExtra("jump_url"));
        assertFalse(ad.isShowing());
    }

    @Test
    public void theUnreadAnswerAfterTheScreenClosedMarksNothing() {
        NewHostFragment home = home("1002");
        // Making the tab visible sends the unread request, and the activity is destroyed before
        // the answer is handled.
        home.onVisibilityChanged(true);
        controller.pause().stop().destroy();
        // About 1.5 s of wall time lets that answer arrive; the test passes if handling it against
        // the detached fragment fails nothing.
        final long settled = System.currentTimeMillis() + 1500;
        Backend.until(() -> System.currentTimeMillis() > settled);
        assertNull(home.getActivity());
    }

    @Test
    public void theTaskDialogShowsOnceADay() {
        home("1002");
        // The task dialog shows on the first home visit of the day.
        Backend.until(() -> shownDialogWith(R.id.tv_dialog_title) != null);
        Dialog dialog = shownDialogWith(R.id.tv_dialog_title);
        assertEquals("任务完成", text(dialog, R.id.tv_dialog_title));
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        // Setting unread to 0 on the server lets the hidden badge signal that returning to home
        // fetched fresh data.
        StandInServer.findById(backend.server.list("users"), "user_id", "1002").addProperty("unread", 0);
        main.llMine.performClick();
        main.llHost.performClick();
        Backend.until(() -> main.viewRead.getVisibility() == View.GONE);
        // Coming back to home on the same day does not show the task dialog again.
        assertNull(shownDialogWith(R.id.tv_dialog_title));
    }
}
