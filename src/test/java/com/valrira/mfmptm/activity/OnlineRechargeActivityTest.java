/*
 * Checks the online recharge screen, which needs no sign-in in these tests. An amount comes either
 * from tapping a row of rvRechargeMoney or from typing into etRecharge. The amount is echoed in
 * tvTotalmoney and tvSupermoney, and btnPay passes it to PayActivity as the int extra payMoney.
 * With no amount, pay shows a toast and starts nothing. The last test opens the screen twice to
 * check that an amount chosen on one instance does not carry over to the next.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Online recharge: an amount from the grid or typed, none at all, and a fresh visit.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineRechargeActivityTest {

    @Rule
    public Backend backend = new Backend();

    private static OnlineRechargeActivity open() {
        return Robolectric.buildActivity(OnlineRechargeActivity.class).setup().get();
    }

    @Test
    public void aChosenAmountIsShownAndPaid() {
        OnlineRechargeActivity recharge = open();
        // Grid position 2 holds the 500 amount, shown as 500 yuan and 500 coins.
        recharge.rvRechargeMoney.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("500元", recharge.tvTotalmoney.getText().toString());
        assertEquals("(500超级币)", recharge.tvSupermoney.getText().toString());
        recharge.btnPay.performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // payMoney is read as an int; the default of 0 would show up here if the extra were
        // missing.
        assertEquals(500, pay.getIntExtra("payMoney", 0));
    }

    @Test
    public void aTypedAmountReplacesTheChosenOne() {
        OnlineRechargeActivity recharge = open();
        recharge.rvRechargeMoney.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Drains the main-looper work posted by the click, so the selection state is applied
        // before isSelected is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recharge.rvRechargeMoney.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // Typing an amount clears the grid selection and replaces the amount, so 42 shows as both
        // yuan and coins.
        recharge.etRecharge.setText("42");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recharge.rvRechargeMoney.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertEquals("42元", recharge.tvTotalmoney.getText().toString());
        assertEquals("(42超级币)", recharge.tvSupermoney.getText().toString());
        recharge.btnPay.performClick();
        assertEquals(42, shadowOf(recharge).getNextStartedActivity().getIntExtra("payMoney", 0));
    }

    @Test
    public void withoutAnAmountPayIsRefused() {
        OnlineRechargeActivity recharge = open();
        recharge.btnPay.performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        // A null result means no Intent was started at all.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void aSecondVisitStartsWithNoAmount() {
        OnlineRechargeActivity first = open();
        first.rvRechargeMoney.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The first screen is finished before the second opens. The second screen's empty total
        // and refused pay show that the amount at position 3 did not survive.
        first.finish();
        OnlineRechargeActivity second = open();
        assertEquals("", second.tvTotalmoney.getText().toString());
        second.btnPay.performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
