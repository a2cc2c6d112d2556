/*
 * Covers WalletActivity and AddAccountActivity together. The account row launches
 * AddAccountActivity for a result with request code 5023. Binding saves the account in the
 * backend's cash_back_accounts and finishes that page, and the wallet shows the account once the
 * result is delivered. The remaining tests check that the confirm button tracks both fields, and
 * that the recharge and cash-back rows start their own activities.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The wallet and its withdrawal account: bound on AddAccountActivity and shown on the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theBoundAccountIsShownOnTheWallet() {
        backend.signIn("1002");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rlAccount.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(AddAccountActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(5023, forResult.requestCode);

        // Builds the page from the intent the wallet recorded, so it receives the same extras the
        // wallet sent.
        final AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, forResult.intent).setup().get();
        add.etAccount.setText("xm@example.com");
        add.etTrueName.setText("王小明");
        add.tvBindSure.performClick();
        // Binding completes asynchronously, so the test waits for the page to finish before
        // checking the toast and the stored account.
        Backend.until(add::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", StandInServer.findById(backend.server.list("cash_back_accounts"), "user_id", "1002")
                .get("true_name").getAsString());

        // Robolectric does not pass results between activities on its own. receiveResult feeds the
        // add page's result code and intent into the wallet, which must then show the bound
        // account.
        shadowOf(wallet).receiveResult(forResult.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("xm@example.com", wallet.tvAliAccount.getText().toString());
    }

    @Test
    public void confirmWaitsForBothFields() {
        // No sign-in is done here: the button's enabled state depends only on the two text fields.
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        assertFalse(add.tvBindSure.isEnabled());
        add.etAccount.setText("xm@example.com");
        assertFalse(add.tvBindSure.isEnabled());
        add.etTrueName.setText("王小明");
        assertTrue(add.tvBindSure.isEnabled());
        // Clearing one field disables the button again, so the check runs on every text change,
        // not just once.
        add.etAccount.setText("");
        assertFalse(add.tvBindSure.isEnabled());
    }

    @Test
    public void theOtherRowsOpenRechargeAndCashBack() {
        // These two rows start their activities without a signed-in user.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.rlRecharge.performClick();
        assertEquals(OnlineRechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.rlCashBack.performClick();
        assertEquals(CashBackListActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
