/*
 * Exercises MineFragment as hosted by MainActivity, with the Backend rule supplying a signed-in
 * user and server data the tests edit directly. Each test signs in, builds MainActivity and waits
 * until the profile is cached under USER_DATA, then switches to the Mine tab. It checks the
 * profile text, the unread badge, the Intents each row starts, and the round trip of a nickname
 * change through UserSettingActivity back to this tab. The controller set by main is destroyed
 * after every test, so each test must call main exactly once.
 */
package com.valrira.mfmptm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.MyCouponNoDisActivity;
import com.valrira.mfmptm.activity.MyTaskActivity;
import com.valrira.mfmptm.activity.OrderActivity;
import com.valrira.mfmptm.activity.QuestionBankSActivity;
import com.valrira.mfmptm.activity.SettingActivity;
import com.valrira.mfmptm.activity.ShoppingCartActivity;
import com.valrira.mfmptm.activity.UserSettingActivity;
import com.valrira.mfmptm.activity.WalletActivity;
import com.valrira.mfmptm.activity.WebDisActivity;
import com.valrira.mfmptm.bean.PersonalBean;
import com.valrira.mfmptm.config.PreferenceHelper;
import com.valrira.mfmptm.support.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The Mine tab inside MainActivity: the profile, the badge and where each row leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Assigned in main and destroyed in close, so close depends on main having run in the test.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Signs in before the activity is built so it starts as that user, and returns only once
     * USER_DATA is stored, since the Mine tab shows that cached copy before its own request
     * answers.
     */
    private MainActivity main(String userId) {
        backend.signIn(userId);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Backend.until(() -> PreferenceHelper.readObject(main, "USER_DATA") != null);
        return main;
    }

    /** Shows the tab without running the main looper, so no answer has arrived yet. */
    private MineFragment openMine(MainActivity main) {
        main.llMine.performClick();
        // Commits the tab switch now, so getCurrentFragment returns the Mine fragment while its
        // server answer is still queued.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.fragmentSwitcher.getCurrentFragment();
    }

    private JsonObject user(String id) {
        // Returns the object held in the server's users list, so changing it alters what later
        // answers report for that user.
        return StandInServer.findById(backend.server.list("users"), "user_id", id);
    }

    /**
     * Intents here are explicit, so the component's class name identifies the screen started.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void theCachedProfileShowsFirstThenTheServersAndTheBadgeFollowsUnread() {
        MainActivity main = main("1002");
        // User 1002 starts with the badge shown; the server-side edits below let the test tell
        // cached text from fetched text.
        assertEquals(View.VISIBLE, main.viewRead.getVisibility());
        user("1002").addProperty("nick", "小红");
        user("1002").addProperty("unread", 0);
        MineFragment mine = openMine(main);
        // Before the tab's request is handled, the nick still comes from the cached profile.
        assertEquals("小明", mine.tvUserNick.getText().toString());
        Backend.until(() -> "小红".equals(mine.tvUserNick.getText().toString()));
        assertEquals("账号：13800000002", mine.tvAccount.getText().toString());
        // The fetched unread value of 0 hides the badge, and the fetched profile overwrites the
        // cached copy.
        assertEquals(View.GONE, main.viewRead.getVisibility());
        assertEquals("小红", ((PersonalBean) PreferenceHelper.readObject(main, "USER_DATA")).getNick());
    }

    @Test
    public void withoutANickTheUserIsSuperStudentAndUid() {
        MainActivity main = main("1001");
        MineFragment mine = openMine(main);
        // The cached profile already gives the nick; the account comes with the tab's own answer.
        Backend.until(() -> !"账号：0".equals(mine.tvAccount.getText().toString()));
        // With no nick on record, the name is a fixed prefix followed by the user id, here 1001.
        assertEquals("超级学员1001", mine.tvUserNick.getText().toString());
        assertEquals("账号：13800000001", mine.tvAccount.getText().toString());
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity main = main("1002");
        MineFragment mine = openMine(main);
        ShadowActivity shadow = shadowOf(main);
        mine.rlMyCoupon.performClick();
        // Started Intents are popped from the shadow's queue in order, so each click must be
        // checked before the next one.
        Intent coupon = shadow.getNextStartedActivity();
        assertEquals(MyCouponNoDisActivity.class.getName(), target(coupon));
        assertEquals(0, coupon.getIntExtra("inWay", -1));
        mine.rlTaskCenter.performClick();
        assertEquals(MyTaskActivity.class.getName(), target(shadow.getNextStartedActivity()));
        mine.llWallet.performClick();
        assertEquals(WalletActivity.class.getName(), target(shadow.getNextStartedActivity()));
        mine.llMyOrder.performClick();
        Intent order = shadow.getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), target(order));
        assertEquals(0, order.getExtras().get("type"));
        mine.llShoppingCart.performClick();
        assertEquals(ShoppingCartActivity.class.getName(), target(shadow.getNextStartedActivity()));
        mine.rlQuestionBank.performClick();
        Intent bank = shadow.getNextStartedActivity();
        assertEquals(QuestionBankSActivity.class.getName(), target(bank));
        assertEquals(2, bank.getIntExtra("subject", 0));
        mine.rlPromotionCashback.performClick();
        Intent cashback = shadow.getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), target(cashback));
        assertTrue(cashback.getStringExtra("jump_url").startsWith("https://"));
        // The cashback row's page is built from the very Intent the row started, to check its
        // layout.
        WebDisActivity page = Robolectric.buildActivity(WebDisActivity.class, cashback).setup().get();
        Backend.until(() -> page.webview.isLaidOut());
        // The test WebView keeps no frame of its own, so its measure tells the height it was given.
        assertTrue(page.webview.getMeasuredHeight() > 0);
        // The WebView must fill exactly the space below the top bar: parent height equals the top
        // bar's bottom plus the WebView's measured height.
        assertEquals(((View) page.webview.getParent()).getHeight(), page.topbar.getBottom() + page.webview.getMeasuredHeight());
        // Opening the cashback page clears its unread marker on the Mine tab.
        assertEquals(View.GONE, mine.tvPromotionCashbackRead.getVisibility());
        mine.rlCustomService.performClick();
        // Customer service opens a dialog rather than starting a screen.
        assertTrue(mine.customServiceDialog.isShowing());
        mine.ivSetting.performClick();
        // Settings and the avatar are started for a result, so they come from the for-result
        // queue; settings receives the cached user bean.
        Intent setting = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), target(setting));
        assertEquals("13800000002", ((PersonalBean) setting.getSerializableExtra("UserData")).getPhone());
        mine.ivAvatar.performClick();
        assertEquals(UserSettingActivity.class.getName(), target(shadow.getNextStartedActivityForResult().intent));
        mine.rlMyCourse.performClick();
        // The My Course row switches tabs inside MainActivity instead of starting an activity,
        // which the selected bottom button confirms.
        Backend.until(() -> main.fragmentSwitcher.getCurrentFragment() instanceof MyCourseFragment);
        assertTrue(main.llMyCourse.isSelected());
    }

    @Test
    public void aNicknameChangeComesBackToMine() {
        MainActivity main = main("1002");
        MineFragment mine = openMine(main);
        mine.ivAvatar.performClick();
        // The request is kept so that the profile screen's result can be delivered back to
        // MainActivity under the same Intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        UserSettingActivity profile = Robolectric.buildActivity(UserSettingActivity.class, request.intent).setup().get();
        // Waits for the profile screen to load the current nick before editing it.
        Backend.until(() -> "小明".equals(profile.etNick.getText().toString()));
        profile.etNick.setText("大明");
        profile.tvSaveNick.performClick();
        // The success toast marks the server's answer to the save, so the result code is set only
        // after it.
        Backend.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        profile.topbar.leftView.performClick();
        assertEquals(UserSettingActivity.RESULT_NICK, shadowOf(profile).getResultCode());
        // Delivering the result to MainActivity updates the Mine tab at once, with no further
        // server request awaited.
        shadowOf(main).receiveResult(request.intent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertEquals("大明", mine.tvUserNick.getText().toString());
        assertEquals("大明", user("1002").get("nick").getAsString());
    }
}
