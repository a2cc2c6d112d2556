/*
 * Tests the my-orders screen for account 1002. open passes the type extra, which picks the
 * starting tab, and each tab is an OrderFragment taken from orders.fragments by index. rows waits
 * for a tab to load and flattens each bound row into "status courses price". The two payment tests
 * walk the chain of screens by hand: they read the started-for-result Intent from the shadow,
 * build the next activity with it, and pay in PayActivity with billing set to answer paid. They
 * then hand the result code back with receiveResult, after which the tabs reload.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valrira.mfmptm.fragment.OrderFragment;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My orders: the tab chosen by type, each tab's orders, and the tabs refreshed after a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1002");
    }

    private static OrderActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static OrderFragment tab(OrderActivity orders, int position) {
        // Reads the activity's own fragments list, so each position matches the tab at that index.
        return (OrderFragment) orders.fragments.get(position);
    }

    /** The rows of a tab once loaded, as "status courses price". */
    private static List<String> rows(OrderActivity orders, int position) {
        final OrderFragment tab = tab(orders, position);
        // A tab is done once it has rows or shows its blank view, so an empty tab such as tab 4
        // also ends the wait. adapter stays null until the fragment sets it.
        Backend.until(() -> tab.adapter != null && (tab.adapter.getItemCount() > 0 || tab.tvBlank.getVisibility() == View.VISIBLE));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            OrderFragment.OrderAdapter.ViewHolder row = holder(tab, i);
            // Each row must be laid out, because findViewHolderForAdapterPosition gives null for
            // rows that are off screen.
            rows.add(row.tvOrderStatus.getText() + " " + row.tvOrderCourses.getText() + " " + row.tvOrderPrice.getText());
        }
        return rows;
    }

    private static OrderFragment.OrderAdapter.ViewHolder holder(OrderFragment tab, int position) {
        return (OrderFragment.OrderAdapter.ViewHolder) tab.rvOrder.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theTabComesFromType() {
        // type 1 selects tab 1 both in the pager and in the tab bar.
        OrderActivity orders = open(1);
        assertEquals(1, orders.vpMyOrder.getCurrentItem());
        assertTrue(orders.tabMyOrder.getTabAt(1).isSelected());
        assertEquals(Arrays.asList("待付款 一年级数学·加减法 ¥129.00"), rows(orders, 1));
    }

    @Test
    public void eachTabListsItsOrders() {
        OrderActivity orders = open(0);
        // Tab 0 lists all three of the account's orders whatever their status; each later tab
        // lists only one status.
        assertEquals(Arrays.asList("待付款 一年级数学·加减法 ¥129.00", "已取消 一年级数学·加减法 ¥129.00",
                "已付款 一年级数学·数的认识 ¥99.00"), rows(orders, 0));
        orders.tabMyOrder.getTabAt(2).select();
        assertEquals(Arrays.asList("已付款 一年级数学·数的认识 ¥99.00"), rows(orders, 2));
        orders.tabMyOrder.getTabAt(3).select();
        assertEquals("已取消", orders.tabMyOrder.getTabAt(3).getText().toString());
        assertEquals(Arrays.asList("已取消 一年级数学·加减法 ¥129.00"), rows(orders, 3));
        orders.tabMyOrder.getTabAt(4).select();
        // Tab 4 has no orders, so rows returns an empty list once its blank view shows.
        assertEquals(new ArrayList<String>(), rows(orders, 4));
    }

    @Test
    public void payingFromTheRowMovesTheOrderToPaid() {
        // Billing otherwise answers unpaid, and the payment would not complete.
        backend.server.billing.answerPaidForTest(true);
        final OrderActivity orders = open(1);
        // Called only to wait for tab 1 to load; its result is not used.
        rows(orders, 1);
        holder(tab(orders, 1), 0).tvOrderPay.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(orders).getNextStartedActivityForResult();
        // The pay label on a row starts PayActivity with request code 5006, while tapping the row
        // itself uses 5005.
        assertEquals(5006, forResult.requestCode);
        assertEquals("5003", forResult.intent.getStringExtra("orderId"));
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, forResult.intent).setup().get();
        pay.btnPay.performClick();
        Backend.until(pay::isFinishing);

        // Results are not passed between separately built activities, so the pay screen's result
        // code is delivered to orders by hand, with null data.
        shadowOf(orders).receiveResult(forResult.intent, shadowOf(pay).getResultCode(), null);
        // Once paid, order 5003 leaves the unpaid tab, which shows its blank view, and joins the
        // paid tab, which grows from 1 row to 2.
        Backend.until(() -> tab(orders, 1).tvBlank.getVisibility() == View.VISIBLE);
        Backend.until(() -> tab(orders, 2).adapter.getItemCount() == 2);
        // The newly paid order is listed first in the paid tab.
        assertEquals("已付款 一年级数学·加减法 ¥129.00", rows(orders, 2).get(0));
    }

    @Test
    public void payingThroughConfirmOrderMovesTheOrderToPaid() {
        backend.server.billing.answerPaidForTest(true);
        final OrderActivity orders = open(1);
        rows(orders, 1);
        holder(tab(orders, 1), 0).itemView.performClick();
        ShadowActivity.IntentForResult toConfirm = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(5005, toConfirm.requestCode);
        assertEquals(ConfirmOrderActivity.class.getName(), toConfirm.intent.getComponent().getClassName());
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, toConfirm.intent).setup().get();
        // ConfirmOrderActivity loads its order asynchronously, so submit is clicked only after the
        // order has arrived.
        Backend.until(() -> confirm.order != null);
        confirm.tvSubmitOrder.performClick();
        ShadowActivity.IntentForResult toPay = shadowOf(confirm).getNextStartedActivityForResult();
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, toPay.intent).setup().get();
        pay.btnPay.performClick();
        Backend.until(pay::isFinishing);
        shadowOf(confirm).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), null);
        // Confirm finishes itself on the pay result, and its own result code is then passed back
        // to orders.
        assertTrue(confirm.isFinishing());

        shadowOf(orders).receiveResult(toConfirm.intent, shadowOf(confirm).getResultCode(), null);
        Backend.until(() -> tab(orders, 1).tvBlank.getVisibility() == View.VISIBLE);
        // Tab 0 still holds three orders. The null check on the holder guards the wait while rows
        // rebind, until the top row reads paid.
        Backend.until(() -> tab(orders, 0).adapter.getItemCount() == 3
                && holder(tab(orders, 0), 0) != null && holder(tab(orders, 0), 0).tvOrderStatus.getText().toString().equals("已付款"));
    }
}
