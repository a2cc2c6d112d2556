/*
 * Exercises the cash-back list against the Backend rule's server, where user 1002 has twelve
 * records and user 1001 has none, so pages of ten give one full page and one of two. Tests open
 * the screen and wait with Backend.until for either the first page or the empty view. They then
 * drive loading through synthetic touch gestures on the refresh layout or direct onLoadMore calls.
 * Assertions cover the adapter count, the header and footer labels and view visibility, and server
 * data is changed between loads to show a reload picks it up.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cash-back records in pages of ten: load more, the no-more marker, a pull to refresh, the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class CashBackListActivityTest {

    /**
     * As a JUnit rule it wraps every test in the class; signIn, until and server are reached
     * through it.
     */
    @Rule
    public Backend backend = new Backend();

    private static CashBackListActivity open() {
        final CashBackListActivity list = Robolectric.buildActivity(CashBackListActivity.class).setup().get();
        // Waiting for either outcome of the first load lets the same helper serve a user with
        // records and one without.
        Backend.until(() -> list.adapter.getItemCount() > 0 || list.tvBlank.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Builds one MotionEvent at x 100 and the given y, dispatches it and recycles it; a gesture is
     * a DOWN, one or more MOVEs and an UP sent in that order.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Reads the type label of the row laid out at adapter position 0, so the list must already
     * have laid that row out.
     */
    private static String firstRowText(CashBackListActivity list) {
        View row = list.rvCashBackList.getLayoutManager().findViewByPosition(0);
        return ((TextView) row.findViewById(com.valrira.mfmptm.R.id.tv_cash_type)).getText().toString();
    }

    @Test
    public void moreAppendsTheNextPageUntilNothingIsLeft() {
        backend.signIn("1002");
        final CashBackListActivity list = open();
        assertEquals(10, list.adapter.getItemCount());
        list.rvCashBackList.scrollToPosition(9);
        // The list must be at its bottom edge, so the upward drag below pulls the footer instead
        // of scrolling rows.
        Backend.until(() -> !list.rvCashBackList.canScrollVertically(1));
        // Dragging from y 600 to 0 moves the finger up 600 pixels, enough to pull the footer into
        // loading on release.
        touch(list.crlRefresh, MotionEvent.ACTION_DOWN, 600);
        touch(list.crlRefresh, MotionEvent.ACTION_MOVE, 550);
        touch(list.crlRefresh, MotionEvent.ACTION_MOVE, 0);
        touch(list.crlRefresh, MotionEvent.ACTION_UP, 0);
        // The footer shows its loading label as soon as the finger lifts, before the page arrives.
        assertEquals("加载中", list.canRefreshFooter.getText().toString());
        // The second page holds the remaining two records: 10 + 2 = 12.
        Backend.until(() -> list.adapter.getItemCount() == 12);
        assertEquals("上拉加载", list.canRefreshFooter.getText().toString());
        assertEquals(View.INVISIBLE, list.tvNoMore.getVisibility());
        // Calling onLoadMore directly skips the gesture; with nothing left the count stays at 12
        // and the no-more marker becomes visible.
        list.onLoadMore();
        Backend.until(() -> list.tvNoMore.getVisibility() == View.VISIBLE);
        assertEquals(12, list.adapter.getItemCount());
    }

    @Test
    public void pullingDownReloadsTheFirstPage() {
        backend.signIn("1002");
        final CashBackListActivity list = open();
        list.onLoadMore();
        Backend.until(() -> list.adapter.getItemCount() == 12);
        JsonObject record = new JsonObject();
        record.addProperty("user_id", "1002");
        record.addProperty("type", "0");
        record.addProperty("desc", "新的邀请奖励");
        record.addProperty("create_time", "2099-01-01 00:00:00");
        record.addProperty("money", "+5.00");
        record.addProperty("status", 1);
        // The record is added after both pages loaded, so only a reload from the server can show
        // it, and the assertion below expects it in the first row.
        backend.server.list("cash_back").add(record);

        // A downward drag from y 50 to 700 pulls the header past its release point, which its
        // label shows before the finger lifts.
        touch(list.crlRefresh, MotionEvent.ACTION_DOWN, 50);
        touch(list.crlRefresh, MotionEvent.ACTION_MOVE, 100);
        touch(list.crlRefresh, MotionEvent.ACTION_MOVE, 700);
        assertEquals("释放刷新", list.canRefreshHeader.getText().toString());
        touch(list.crlRefresh, MotionEvent.ACTION_UP, 700);
        assertEquals("正在刷新", list.canRefreshHeader.getText().toString());
        // A refresh replaces both pages with the first page alone; with 13 records on the server
        // the count drops from 12 to 10.
        Backend.until(() -> list.adapter.getItemCount() == 10);
        assertEquals("下拉刷新", list.canRefreshHeader.getText().toString());
        assertEquals("新的邀请奖励", firstRowText(list));
    }

    @Test
    public void aFailedLoadMoreKeepsThePagesAndTheNextAsksForTheSamePage() {
        backend.signIn("1002");
        final CashBackListActivity list = open();
        // Clearing the server's sessions makes the next request fail, and the wait below ends when
        // that failure starts an activity from the application.
        backend.server.sessions.clear();
        list.onLoadMore();
        Backend.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The failure leaves the refresh layout and its ten rows in place rather than switching to
        // the empty view.
        assertEquals(View.VISIBLE, list.crlRefresh.getVisibility());
        assertEquals(View.GONE, list.tvBlank.getVisibility());
        assertEquals(10, list.adapter.getItemCount());
        // After signing in again, loading more yields the second page, so the failed request did
        // not advance the page number.
        backend.signIn("1002");
        list.onLoadMore();
        Backend.until(() -> list.adapter.getItemCount() == 12);
    }

    @Test
    public void aUserWithoutRecordsSeesTheEmptyView() {
        backend.signIn("1001");
        CashBackListActivity list = open();
        // With no records, the blank text and image show and the refresh layout is taken out of
        // layout.
        assertEquals(View.VISIBLE, list.tvBlank.getVisibility());
        assertEquals(View.VISIBLE, list.ivBlank.getVisibility());
        assertEquals(View.GONE, list.crlRefresh.getVisibility());
    }
}
