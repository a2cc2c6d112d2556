/*
 * Drives MyCouponNoDisActivity through Robolectric against the Backend rule, with account 1002
 * signed in before every test. Each test builds an Intent with the extras the screen reads (inWay,
 * orderId, or type plus ticket_id) and opens it with open. It then selects a pager page with page
 * and flattens that page's RecyclerView rows into strings with rows, so a whole list is compared
 * in one assertEquals. The course-list test chains two screens: the Intent recorded when the first
 * coupon is clicked is fed back into open to build the second screen.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.adapter.RvMyCouponAdapter;
import com.valrira.mfmptm.fragment.MyCouponFragment;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Coupons: all of mine (inWay 0), the usable ones for an order, and what one coupon applies to.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponNoDisActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * rule and its own server data.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Runs before each test, so every screen opens as account 1002, and the expected rows
        // below are that account's coupons.
        backend.signIn("1002");
    }

    private static MyCouponNoDisActivity open(Intent intent) {
        // setup() runs create, start, resume and visible, so the views are laid out before a test
        // reads them.
        return Robolectric.buildActivity(MyCouponNoDisActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        // Explicit Intent aimed at the activity. putExtra returns the same Intent, which lets
        // callers chain their extras onto it.
        return new Intent(RuntimeEnvironment.getApplication(), MyCouponNoDisActivity.class);
    }

    private static MyCouponFragment page(MyCouponNoDisActivity coupons, int position) {
        // Selects the page first so that its fragment is the one the test goes on to read.
        coupons.vpCoupon.setCurrentItem(position);
        // Takes the fragment at the same index from the fragment manager's list, which assumes the
        // manager holds only the pager's pages, in page order.
        final MyCouponFragment page = (MyCouponFragment) coupons.getSupportFragmentManager().getFragments().get(position);
        // Rows load asynchronously, so this waits for at least one row; the helper therefore suits
        // only pages that are expected to have rows.
        Backend.until(() -> page.rvMyCoupon.getAdapter().getItemCount() > 0);
        return page;
    }

    /** Each row's texts joined by spaces, the hidden ones left out. */
    private static List<String> rows(MyCouponFragment page, int... ids) {
        RecyclerView list = page.rvMyCoupon;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
            // assumes every row fits on screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                TextView view = row.findViewById(id);
                // Views that are GONE or INVISIBLE are skipped. This is how order mode shows that
                // the state and use labels are absent.
                if (view.getVisibility() == View.VISIBLE) {
                    // Adds a space only between texts, so a row with money ¥20 and a title reads
                    // "¥20 <title>" with no leading space.
                    text.append(text.length() > 0 ? " " : "").append(view.getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private static List<String> couponRows(MyCouponFragment page) {
        // The order of these ids fixes the order of words in each row: money, title, state, then
        // use.
        return rows(page, R.id.tv_coupon_money, R.id.tv_coupon_title, R.id.tv_coupon_state, R.id.tv_coupon_use);
    }

    @Test
    public void myCouponsListEveryCouponAndGreyTheExpired() {
        // inWay 0 lists all of the account's coupons: page 0 keeps the expired one with its state
        // label, and page 1 holds the exchange coupon.
        MyCouponNoDisActivity coupons = open(intent().putExtra("inWay", 0));
        assertEquals("满减券", coupons.tabCoupon.getTabAt(0).getText().toString());
        assertEquals(Arrays.asList("¥20 数学课程满减券 可用课程", "¥10 新用户立减券 已失效"), couponRows(page(coupons, 0)));
        assertEquals(Arrays.asList("兑换券 礼包兑换券 可兑换礼包"), couponRows(page(coupons, 1)));
    }

    @Test
    public void forAnOrderOnlyTheUsableCouponsAreListed() {
        // inWay 1 with orderId 5003 keeps only the coupons usable for that order and hides the
        // state and use labels, so each row ends at its title.
        MyCouponNoDisActivity coupons = open(intent().putExtra("inWay", 1).putExtra("orderId", 5003));
        assertEquals(Arrays.asList("¥20 数学课程满减券"), couponRows(page(coupons, 0)));
        assertEquals(Arrays.asList("兑换券 礼包兑换券"), couponRows(page(coupons, 1)));
    }

    @Test
    public void aCouponShowsTheCoursesItAppliesTo() {
        MyCouponNoDisActivity coupons = open(intent().putExtra("inWay", 0));
        RvMyCouponAdapter.ViewHolder first = (RvMyCouponAdapter.ViewHolder) page(coupons, 0).rvMyCoupon.findViewHolderForAdapterPosition(0);
        // The click starts nothing in the test; Robolectric records the started Intent on the
        // application, and the test reads it back.
        first.tvCouponUse.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("course", next.getStringExtra("type"));
        assertEquals("t01", next.getStringExtra("ticket_id"));

        // The same activity class, opened with type course and the coupon's ticket_id, lists
        // courses instead: it has its own title, no tab bar, and rows built from the course row
        // ids.
        MyCouponNoDisActivity courses = open(next);
        assertEquals("可用课程", courses.topbar.titleView.getText().toString());
        assertEquals(View.GONE, courses.tabCoupon.getVisibility());
        assertEquals(Arrays.asList("一年级数学·数的认识 王老师 ¥99.00", "一年级数学·加减法 李老师 ¥129.00"),
                rows(page(courses, 0), R.id.tv_title, R.id.tv_info, R.id.tv_price));
    }

    @Test
    public void anExchangeCouponShowsItsPackages() {
        // type package with ticket t03 lists gift packages; this screen is opened directly,
        // without going through the coupon list.
        MyCouponNoDisActivity packages = open(intent().putExtra("type", "package").putExtra("ticket_id", "t03"));
        assertEquals("可兑换礼包", packages.topbar.titleView.getText().toString());
        assertEquals(Arrays.asList("一年级数学·数与计算礼包 含2门课程 ¥199.00", "一年级数学·图形与时间礼包 含2门课程 ¥59.00"),
                rows(page(packages, 0), R.id.tv_title, R.id.tv_info, R.id.tv_price));
    }
}
