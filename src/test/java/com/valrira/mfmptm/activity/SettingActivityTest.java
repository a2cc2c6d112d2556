/*
 * Checks SettingActivity from two sides. First, a home-tab flow on a mobile network: tapping a
 * free course first leads, via a dialog, to the settings screen, and once the mobile-data switch
 * is on, the same tap opens full-screen video. Second, the settings rows, each of which must start
 * a specific activity. The CARD_NET_SWITCH preference is shared between SettingActivity and the
 * home tab, so in the first test the switch must be turned on before the second tap.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.config.PreferenceHelper;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Settings: the mobile-data switch as the home tab obeys it, and the rows that open the other settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Sends a down/up pair at the centre of the child at the given index, so the RecyclerView's
     * own touch handling decides the click. The index counts laid-out children, not adapter
     * positions. Both events share one down time and are 50 ms apart, so they form a single tap.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theMobileDataSwitchLetsTheHomeTabPlayAFreeCourse() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network, rather than Wi-Fi, sets up the case where the first tap
        // raises a dialog instead of playing.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        backend.signIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView freeCourses = (RecyclerView) main.findViewById(R.id.rv_taste_course);
        // Tapping needs a laid-out row, so the test gates on the free-course list having at least
        // one child.
        Backend.until(() -> freeCourses.getChildCount() > 0);
        tap(freeCourses, 0);
        // The tap's result is an AlertDialog. Its positive button must route to SettingActivity
        // rather than play the course.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // SettingActivity is built from the exact Intent that main started, so it receives
        // whatever extras main put there.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // The switch starts unchecked, which matches the first tap having asked. One click both
        // checks it and stores true under CARD_NET_SWITCH.
        assertFalse(setting.swCardNet.isChecked());
        setting.swCardNet.performClick();
        assertTrue(PreferenceHelper.getBoolean(setting, "CARD_NET_SWITCH"));

        // Same row again: with the preference now true, no dialog intervenes and the next started
        // Intent targets VideoFullActivity.
        tap(freeCourses, 0);
        assertEquals(VideoFullActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRowsOpenAccountSafetyWithThePhoneAboutAndFeedback() {
        // Gson's fromJson reads this lenient JSON (unquoted names, single quotes). Only uid and
        // phone are set on the bean.
        PersonalBean user = new Gson().fromJson("{uid:'1002',phone:'13800000002'}", PersonalBean.class);
        // No sign-in here. The screen gets the user only through the UserData extra, and the phone
        // checked on the account-safety Intent comes from that bean.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("UserData", user)).setup().get();
        setting.rlAccountSafe.performClick();
        Intent safe = shadowOf(setting).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals("13800000002", safe.getStringExtra("phoneNum"));
        // Each getNextStartedActivity call pops one Intent, so each row's Intent is checked right
        // after its own click.
        setting.rlAbout.performClick();
        assertEquals(AboutCJKTActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.rlFeedback.performClick();
        assertEquals(SubmitFeedActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
