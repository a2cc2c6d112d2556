/*
 * Tests PayActivity for account 1002 against the Backend rule's billing, which answers unpaid
 * unless answerPaidForTest(true) is called. A payMoney int extra makes the screen a recharge,
 * shown in yuan. orderId and price string extras make it an order payment, shown with a ¥ prefix.
 * Each test clicks btnPay, waits for the asynchronous outcome, and then checks the toast, whether
 * the screen finished, its result code, and the server's users and orders records.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Paying: billing answers unpaid, so nothing is paid; a paid answer returns 5015.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1002");
    }

    private static PayActivity open(Intent intent) {
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void anUnpaidRechargeStaysOnTheScreen() {
        final PayActivity pay = open(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("payMoney", 300));
        assertEquals("300元", pay.tvPayMoney.getText().toString());
        pay.btnPay.performClick();
        // Waits for any toast and then checks its text, so a wrong message fails the assertion
        // rather than waiting on forever.
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成，未充值", ShadowToast.getTextOfLatestToast());
        // An unpaid answer leaves the screen open and adds no coins to the user.
        assertFalse(pay.isFinishing());
        assertFalse(StandInServer.findById(backend.server.list("users"), "user_id", "1002").has("coins"));
    }

    @Test
    public void aPaidOrderReturns5015() {
        backend.server.billing.answerPaidForTest(true);
        final PayActivity pay = open(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", "5003").putExtra("price", "129.00"));
        assertEquals("¥129.00", pay.tvPayMoney.getText().toString());
        pay.btnPay.performClick();
        // isFinishing turns true once the activity calls finish after a paid answer.
        Backend.until(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5015, shadowOf(pay).getResultCode());
        JsonObject order = StandInServer.findById(backend.server.list("orders"), "id", "5003");
        // The server sets order 5003 to status 2 and adds "102" to the user's owned array. The
        // check looks for the quoted form, so the id must be stored as a JSON string.
        assertEquals(2, order.get("status").getAsInt());
        assertTrue(StandInServer.findById(backend.server.list("users"), "user_id", "1002")
                .getAsJsonArray("owned").toString().contains("\"102\""));
    }
}
