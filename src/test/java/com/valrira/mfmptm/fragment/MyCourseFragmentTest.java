/*
 * Exercises MyCourseFragment inside MainActivity: the courses the signed-in user owns on the
 * server decide the list contents and whether the blank page shows. The list reloads after the
 * coupon dialog is entered and after the course detail screen returns a progress-changed result;
 * the download and history icons start their screens. Each test signs in first, builds
 * MainActivity through main, and opens the tab through openMyCourse, which waits for the first
 * load to finish.
 */
package com.valrira.mfmptm.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.activity.DownloadListActivity;
import com.valrira.mfmptm.activity.ExerciseOnlineActivity;
import com.valrira.mfmptm.activity.MainActivity;
import com.valrira.mfmptm.activity.VideoDetailActivity;
import com.valrira.mfmptm.activity.VideoHistoryActivity;
import com.valrira.mfmptm.adapter.RvMyCourseAdapter;
import com.valrira.mfmptm.support.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/**
 * The My Course tab inside MainActivity: the owned courses, the empty page and its reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {

    @Rule
    public Backend backend = new Backend();

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * intent may be null; only the coupon test passes the newUser extra, before it uses
     * couponDialog.
     */
    private MainActivity main(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private MyCourseFragment openMyCourse(MainActivity main) {
        main.llMyCourse.performClick();
        // The tab counts as loaded only once its loadingDialog exists and is no longer showing,
        // meaning the first course request has finished; checking the fragment type alone would
        // return before the list is filled.
        Backend.until(() -> main.fragmentSwitcher.getCurrentFragment() instanceof MyCourseFragment
                && ((MyCourseFragment) main.fragmentSwitcher.getCurrentFragment()).loadingDialog != null
                && !((MyCourseFragment) main.fragmentSwitcher.getCurrentFragment()).loadingDialog.isShowing());
        return main.fragmentSwitcher.getCurrentFragment();
    }

    private JsonObject user(String id) {
        return StandInServer.findById(backend.server.list("users"), "user_id", id);
    }

    @Test
    public void listsTheOwnedCourses() {
        backend.signIn("1002");
        MyCourseFragment myCourse = openMyCourse(main(null));
        assertEquals(1, myCourse.courseAdapter.getItemCount());
        assertEquals(View.GONE, myCourse.layoutBlank.getVisibility());
        // RecyclerView creates row views only on layout, so the list is measured and laid out at
        // 480x800 before the row at position 0 is looked up.
        myCourse.rvCourse.measure(0, 0);
        myCourse.rvCourse.layout(0, 0, 480, 800);
        RvMyCourseAdapter.ViewHolder row = (RvMyCourseAdapter.ViewHolder) myCourse.rvCourse.findViewHolderForAdapterPosition(0);
        assertEquals("一年级数学·数的认识", row.tvCourseTitle.getText().toString());
    }

    @Test
    public void noCourseShowsTheBlankPage() {
        backend.signIn("1001");
        MyCourseFragment myCourse = openMyCourse(main(null));
        // With no owned course the adapter is empty and the blank page shows instead.
        assertEquals(0, myCourse.courseAdapter.getItemCount());
        assertEquals(View.VISIBLE, myCourse.layoutBlank.getVisibility());
    }

    @Test
    public void theCouponExchangesRefreshEventReloadsTheList() {
        backend.signIn("1001");
        MainActivity main = main(new Intent().putExtra("newUser", true));
        MyCourseFragment myCourse = openMyCourse(main);
        // Entering the coupon dialog leads to a refresh; the wait for four items shows the reload
        // picked up the newly owned courses and hid the blank page.
        main.couponDialog.findViewById(R.id.iv_coupon_dialog_enter).performClick();
        Backend.until(() -> myCourse.courseAdapter.getItemCount() == 4);
        assertEquals(View.GONE, myCourse.layoutBlank.getVisibility());
    }

    @Test
    public void aRowOpensTheCourseForAResultAnd5018Reloads() {
        backend.signIn("1002");
        MainActivity main = main(null);
        MyCourseFragment myCourse = openMyCourse(main);
        myCourse.rvCourse.measure(0, 0);
        myCourse.rvCourse.layout(0, 0, 480, 800);
        myCourse.rvCourse.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The row starts the detail screen for a result with the adapter's request code, so that
        // the fragment's result handling can recognise the reply.
        assertEquals(RvMyCourseAdapter.REQUEST_VIDEO_DETAIL, detail.requestCode);
        assertEquals("101", detail.intent.getStringExtra("cid"));
        // Adding course 102 on the server and then returning RESULT_PROGRESS_CHANGED must trigger
        // a refetch, so the count goes from 1 to 2.
        user("1002").getAsJsonArray("owned").add("102");
        shadowOf(main).receiveResult(detail.intent, ExerciseOnlineActivity.RESULT_PROGRESS_CHANGED, new Intent());
        Backend.until(() -> myCourse.courseAdapter.getItemCount() == 2);
    }

    @Test
    public void theIconsOpenDownloadsAndHistory() {
        backend.signIn("1002");
        MainActivity main = main(null);
        MyCourseFragment myCourse = openMyCourse(main);
        myCourse.ivDownload.performClick();
        assertEquals(DownloadListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        myCourse.ivHistory.performClick();
        assertEquals(VideoHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
