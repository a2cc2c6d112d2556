/*
 * Tests the confirm-order screen against orders, courses and coupons held by the Backend rule's
 * server, signed in as user 1002 before each test. open starts the screen with an order id and
 * waits until the order is loaded and the list has one child per course. row reads one child's
 * title and price. The coupon test follows the flow across three screens: the chooser is built
 * from the intent the confirm screen started for a result, and its result is fed back by hand. The
 * payment screen is then built from the next intent and paid, after which the server's order and
 * coupon records are checked.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.fragment.MyCouponFragment;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/**
 * Confirm order: the order's courses and prices, its total, a coupon for it, and submit to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1002");
    }

    private static ConfirmOrderActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("id", id);
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Waiting on both the order and the row count keeps rows from being read before the list
        // has been filled for every course.
        Backend.until(() -> confirm.order != null && confirm.lvConfirmorder.getChildCount() == confirm.courses.size());
        return confirm;
    }

    private static String row(ConfirmOrderActivity confirm, int position) {
        View row = confirm.lvConfirmorder.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_course_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_course_price)).getText();
    }

    @Test
    public void anUnpaidOrderShowsItsCoursesAndTotalAndGoesToPay() {
        // Order 5010 is added so the test controls its two course ids, its price and its status 1,
        // which the assertions below expect to show as payable.
        JsonObject order = new JsonObject();
        order.addProperty("id", 5010);
        order.addProperty("user_id", "1002");
        JsonArray cids = new JsonArray();
        cids.add("102");
        cids.add("103");
        order.add("cids", cids);
        order.addProperty("price", "129.00");
        order.addProperty("status", 1);
        order.addProperty("create_time", "2024-04-01 10:00:00");
        backend.server.list("orders").add(order);

        ConfirmOrderActivity confirm = open("5010");
        assertEquals(2, confirm.lvConfirmorder.getChildCount());
        assertEquals("一年级数学·加减法 ¥129.00", row(confirm, 0));
        // The whole order price sits on the first row and the second shows 0.00, so the 129.00
        // total equals the order price.
        assertEquals("一年级数学·图形 ¥0.00", row(confirm, 1));
        assertEquals("¥129.00", confirm.tvPrice.getText().toString());
        assertEquals("¥129.00", confirm.tvPriceTotal.getText().toString());
        assertEquals(View.VISIBLE, confirm.rlBottomBar.getVisibility());

        confirm.tvSubmitOrder.performClick();
        // The payment screen is started for a result, so it is read from the for-result queue; the
        // order id and price travel as strings.
        ShadowActivity.IntentForResult pay = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("5010", pay.intent.getStringExtra("orderId"));
        assertEquals("129.00", pay.intent.getStringExtra("price"));
    }

    @Test
    public void aPaidOrderCannotBeSubmitted() {
        // The test treats order 5001 from the server's own data as paid: its row shows and the
        // bottom bar is gone, so it cannot be submitted.
        ConfirmOrderActivity confirm = open("5001");
        assertEquals("一年级数学·数的认识 ¥99.00", row(confirm, 0));
        assertEquals(View.GONE, confirm.rlBottomBar.getVisibility());
    }

    @Test
    public void aCouponChosenForTheOrderLowersWhatIsPaid() {
        ConfirmOrderActivity confirm = open("5003");
        confirm.rlCoupon.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(confirm).getNextStartedActivityForResult();
        // The chooser must be started with inWay 1; a missing extra would read as the default 0
        // passed here.
        assertEquals(1, choose.intent.getIntExtra("inWay", 0));
        MyCouponNoDisActivity coupons = Robolectric.buildActivity(MyCouponNoDisActivity.class, choose.intent).setup().get();
        // The coupon list is in the chooser's first fragment, and its adapter fills
        // asynchronously, hence the wait.
        final MyCouponFragment page = (MyCouponFragment) coupons.getSupportFragmentManager().getFragments().get(0);
        Backend.until(() -> page.rvMyCoupon.getAdapter().getItemCount() > 0);
        // The expired coupon doesn't fit the order, so only the reduction that does can be picked.
        assertEquals(1, page.rvMyCoupon.getAdapter().getItemCount());
        page.rvMyCoupon.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row finishes the chooser, which must happen before its result code and
        // intent are read.
        assertTrue(coupons.isFinishing());
        // The two activities are built separately, so the chooser's result is handed to the
        // confirm screen by hand with the original request intent.
        shadowOf(confirm).receiveResult(choose.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The reduction brings what is paid from 129.00 down to 109.00, while the total line keeps
        // the undiscounted 129.00.
        assertEquals("¥109.00", confirm.tvPrice.getText().toString());
        assertEquals("¥129.00", confirm.tvPriceTotal.getText().toString());

        confirm.tvSubmitOrder.performClick();
        // The server's billing is set to answer the next payment as paid, so the payment screen
        // finishes once the pay button is pressed.
        backend.server.billing.answerPaidForTest(true);
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(confirm).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("¥109.00", pay.tvPayMoney.getText().toString());
        pay.btnPay.performClick();
        Backend.until(pay::isFinishing);
        // After payment the server has rewritten order 5003's price to the discounted 109.00 and
        // marked coupon t01 used.
        assertEquals("109.00", StandInServer.findById(backend.server.list("orders"), "id", "5003").get("price").getAsString());
        assertTrue(StandInServer.findById(backend.server.list("coupons"), "ticket_id", "t01").get("used").getAsBoolean());
    }
}
