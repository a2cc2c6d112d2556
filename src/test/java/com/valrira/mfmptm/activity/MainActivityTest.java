/*
 * Drives the main activity with the Backend rule's server behind it, signed in as 1002 except in
 * the new-user coupon tests, which use 1001. Tests start the activity with a crafted intent, then
 * act through tab clicks, dialog buttons, delivered results, new intents and back presses. They
 * check the fragment that fragmentSwitcher reports, the dialogs and toasts shown, and the records
 * the server holds. Work that goes through the server finishes later, so assertions wait with
 * Backend.until or idle the main looper. Some tests change server data partway through so that a
 * later request picks it up.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.analytics.AnalyticsConfig;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.config.PreferenceHelper;
import com.valrira.mfmptm.fragment.MineFragment;
import com.valrira.mfmptm.fragment.MyCourseFragment;
import com.valrira.mfmptm.fragment.NewHostFragment;
import com.valrira.mfmptm.fragment.OrbitFragment;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The main screen: tabs, the new-user coupon, the login tip, the update prompt, the unread badge,
 * results and new intents, back to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * As a JUnit rule it wraps every test; signIn, until and the server's data are reached through
     * it.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Signs in before building, so the requests the activity makes while starting go out as that
     * user.
     */
    private MainActivity start(String user, Intent intent) {
        backend.signIn(user);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the user record from the server's list, so a change made to it is seen by the
     * requests that follow.
     */
    private JsonObject user(String id) {
        return StandInServer.findById(backend.server.list("users"), "user_id", id);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the dialogs Robolectric saw shown and matches the update prompt by its title prefix;
     * isShowing is checked because a listed dialog may since have been dismissed, and the title
     * may be absent in other dialogs.
     */
    private static boolean updatePromptShown() {
        for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.tv_dialog_title);
            if (dialog.isShowing() && title != null && title.getText().toString().startsWith("发现新版本")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachTabShowsItsPageAndHidesTheOthers() {
        MainActivity main = start("1002", new Intent());
        View[] tabs = {main.llHost, main.llMyCourse, main.llOrbit, main.llMine};
        Class<?>[] pages = {NewHostFragment.class, MyCourseFragment.class, OrbitFragment.class, MineFragment.class};
        Fragment home = main.fragmentSwitcher.getCurrentFragment();
        // Visits tabs 1, 2, 3 and then 0, so every tab is checked once against the other three and
        // the loop ends back on home.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs[i].performClick();
            idle();
            Fragment current = main.fragmentSwitcher.getCurrentFragment();
            assertTrue(pages[i].isInstance(current));
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, tabs[j].isSelected());
                Fragment page = main.getSupportFragmentManager().findFragmentByTag(pages[j].getName());
                // Pages are found by their class name used as tag; only the selected one may be
                // visible, and a page never added counts as hidden.
                assertEquals(i == j, page != null && page.isVisible());
            }
        }
        // Returning to home reuses the first home fragment rather than creating another.
        assertSame(home, main.fragmentSwitcher.getCurrentFragment());
    }

    @Test
    public void theNewUsersCouponGivesTheCoursesAndShowsTheDays() {
        // newUser makes the coupon dialog show at start, and its enter button sends the redeem
        // request.
        final MainActivity main = start("1001", new Intent().putExtra("newUser", true));
        main.couponDialog.findViewById(R.id.iv_coupon_dialog_enter).performClick();
        Backend.until(() -> main.successDialog != null && main.successDialog.isShowing());
        // The success dialog shows the period the coupon grants, 30 days here.
        assertEquals("30天", main.successTimeText.getText().toString());
        assertFalse(main.couponDialog.isShowing());
        assertTrue(main.llMyCourse.isSelected());
        // After redeeming, the course tab is selected and its list grows to every course on the
        // server.
        final MyCourseFragment myCourse = main.fragmentSwitcher.getCurrentFragment();
        final int all = backend.server.list("courses").size();
        Backend.until(() -> myCourse.courseAdapter.getItemCount() == all);
    }

    @Test
    public void aUsedCouponShowsTheFailureAndKeepsTheDialog() {
        // Marking code 310 as already exchanged for user 1001 makes the redeem fail: a failure
        // toast, the coupon dialog still open and no success dialog.
        JsonArray used = new JsonArray();
        used.add("310");
        user("1001").add("exchanged_codes", used);
        final MainActivity main = start("1001", new Intent().putExtra("newUser", true));
        main.couponDialog.findViewById(R.id.iv_coupon_dialog_enter).performClick();
        Backend.until(() -> "兑换失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(main.couponDialog.isShowing());
        assertNull(main.successDialog);
    }

    @Test
    public void theLoginTipFromTheStartShowsOnceADay() {
        // loginCode 0 from the splash screen asks for the daily tip, which shows the days and
        // credits as given.
        Intent fromSplash = new Intent().putExtra("from", "SplashActivity").putExtra("loginCode", 0)
                .putExtra("days", 3).putExtra("credits", 15);
        MainActivity first = start("1002", fromSplash);
        assertTrue(first.tipsDialog.isShowing());
        assertEquals("3", ((TextView) first.tipsDialog.findViewById(R.id.tv_days)).getText().toString());
        assertEquals("15", ((TextView) first.tipsDialog.findViewById(R.id.tv_cridits)).getText().toString());
        // A second start with the same intent gets no tip, so the first start must have recorded
        // that it was shown; the field stays null because the dialog is never built.
        MainActivity second = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        assertNull(second.tipsDialog);
    }

    @Test
    public void theUpdatePromptShowsOnlyForAnotherVersion() {
        start("1002", new Intent());
        // The wait ends when wx_id holds something other than "0"; twenty looper idles then give
        // further queued work a chance to run before checking that no prompt appeared.
        Backend.until(() -> !"0".equals(PreferenceHelper.getString(
                RuntimeEnvironment.getApplication(), "wx_id")));
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertFalse(updatePromptShown());
        // Raising the server's versionCode to 2 makes a newly built main activity find a different
        // version and show the prompt.
        backend.server.data.getAsJsonObject("app_version").addProperty("versionCode", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.until(MainActivityTest::updatePromptShown);
    }

    @Test
    public void theBadgeFollowsTheUnreadCountWhenHomeIsShownAgain() {
        final MainActivity main = start("1002", new Intent());
        Backend.until(() -> main.viewRead.getVisibility() == View.VISIBLE);
        // The server's unread count is zeroed, and leaving home and coming back makes the badge
        // reload and hide.
        user("1002").addProperty("unread", 0);
        main.llMine.performClick();
        main.llHost.performClick();
        Backend.until(() -> main.viewRead.getVisibility() == View.GONE);
    }

    @Test
    public void aCourseResultArrivingOnAnotherTabIsIgnored() {
        final MainActivity main = start("1002", new Intent());
        main.llMyCourse.performClick();
        final MyCourseFragment myCourse = main.fragmentSwitcher.getCurrentFragment();
        Backend.until(() -> myCourse.rvCourse.getChildCount() > 0);
        // Clicking the first course starts the video screen for a result; home is selected before
        // the progress result arrives, and the result must leave home in place.
        myCourse.rvCourse.getChildAt(0).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        main.llHost.performClick();
        shadowOf(main).receiveResult(detail.intent, ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, new Intent());
        assertTrue(main.fragmentSwitcher.getCurrentFragment() instanceof NewHostFragment);
    }

    @Test
    public void aNewIntentWithTabFragmentOpensMyCourseWithTheBundle() {
        backend.signIn("1002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // TabFragment 1 selects the course tab, and the subject and needSelect extras become that
        // fragment's arguments.
        controller.newIntent(new Intent().putExtra("TabFragment", 1).putExtra("subject", 7).putExtra("needSelect", true));
        MainActivity main = controller.get();
        // Idling lets the fragment transaction finish before the fragment's visibility and
        // arguments are read.
        idle();
        MyCourseFragment myCourse = main.fragmentSwitcher.getCurrentFragment();
        assertTrue(myCourse.isVisible());
        assertTrue(main.llMyCourse.isSelected());
        assertEquals(7, myCourse.getArguments().getInt("subject"));
        assertTrue(myCourse.getArguments().getBoolean("needSelect"));
    }

    @Test
    public void theStartReportsTheDeviceAndKeepsTheContactsWechatId() {
        // A fixed ANDROID_ID lets the device report be matched exactly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity main = start("1002", new Intent());
        // One condition waits for both the single device report on the server and the contact's
        // wechat id stored in preferences.
        Backend.until(() -> backend.server.list("devices").size() == 1
                && "school_app_kefu".equals(PreferenceHelper.getString(main, "wx_id")));
        JsonObject device = backend.server.list("devices").get(0).getAsJsonObject();
        assertEquals("a1b2c3", device.get("deviceId").getAsString());
        assertEquals("android", device.get("platform").getAsString());
        assertEquals(Build.MODEL, device.get("model").getAsString());
        assertEquals(AnalyticsConfig.getChannel(main), device.get("channel").getAsString());
        assertEquals(main.getPackageName(), device.get("packageName").getAsString());
        // Only the presence of a time is checked, since its value depends on the clock.
        assertFalse(device.get("time").getAsString().isEmpty());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start("1002", new Intent());
        // The first back shows the exit hint and keeps the activity; the second, sent straight
        // after, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
