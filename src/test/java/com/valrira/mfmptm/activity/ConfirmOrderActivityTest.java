package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Confirm order: the order's courses and prices, its total, and submit to payment.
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
        assertEquals("一年级数学·图形 ¥0.00", row(confirm, 1));
        assertEquals("¥129.00", confirm.tvPrice.getText().toString());
        assertEquals("¥129.00", confirm.tvPriceTotal.getText().toString());
        assertEquals(View.VISIBLE, confirm.rlBottomBar.getVisibility());

        confirm.tvSubmitOrder.performClick();
        ShadowActivity.IntentForResult pay = shadowOf(confirm).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("5010", pay.intent.getStringExtra("orderId"));
        assertEquals("129.00", pay.intent.getStringExtra("price"));
    }

    @Test
    public void aPaidOrderCannotBeSubmitted() {
        ConfirmOrderActivity confirm = open("5001");
        assertEquals("一年级数学·数的认识 ¥99.00", row(confirm, 0));
        assertEquals(View.GONE, confirm.rlBottomBar.getVisibility());
    }
}
