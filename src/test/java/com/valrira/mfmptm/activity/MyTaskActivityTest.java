/*
 * Exercises the task centre screen as account 1002 against the Backend rule's server data. open
 * waits until four task rows are attached, and claimButton finds a row's claim label. Each test
 * clicks a claim, waits for a toast, and then checks the row labels and the user record kept by
 * backend.server. The refusal test edits the server's task_progress rows in place after the screen
 * has loaded, so the screen still offers a claim that the server then rejects.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The task centre: a reward claimed once, and a claim the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1002");
    }

    private static MyTaskActivity open() {
        final MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        // getChildCount counts attached row views, so four means the list has loaded and every row
        // can be reached through findViewHolderForAdapterPosition.
        Backend.until(() -> tasks.rvTask.getChildCount() == 4);
        return tasks;
    }

    private static TextView claimButton(MyTaskActivity tasks, int position) {
        return tasks.rvTask.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView_task_get);
    }

    @Test
    public void aRewardIsClaimedOnce() {
        final MyTaskActivity tasks = open();
        // Row 1 starts without a claim label, while row 0 offers +5 credits.
        assertEquals(View.GONE, claimButton(tasks, 1).getVisibility());
        TextView claim = claimButton(tasks, 0);
        assertEquals("领取+5积分", claim.getText().toString());
        claim.performClick();
        Backend.until(() -> "积分+5".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for row 0 to be bound again after the claim, before its label is read.
        Backend.until(() -> tasks.rvTask.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, claimButton(tasks, 0).getVisibility());
        assertEquals(View.VISIBLE, claimButton(tasks, 2).getVisibility());
        // After one +5 claim, the server record for 1002 holds credits equal to 5.
        assertEquals(5, StandInServer.findById(backend.server.list("users"), "user_id", "1002").get("credits").getAsInt());
    }

    @Test
    public void aRefusedClaimSaysSo() {
        MyTaskActivity tasks = open();
        // Marks task 3 as already claimed for 1002 directly in the server data, after the screen
        // has read it. The label stays visible, but the claim request is refused.
        for (JsonElement progress : backend.server.list("task_progress")) {
            JsonObject row = progress.getAsJsonObject();
            if (row.get("user_id").getAsString().equals("1002") && row.get("task_id").getAsString().equals("3")) {
                row.addProperty("claimed", true);
            }
        }
        TextView claim = claimButton(tasks, 2);
        assertEquals("领取+20超级币", claim.getText().toString());
        claim.performClick();
        // Waits for any toast and then checks its text, so a wrong message fails the assertion
        // rather than waiting on forever.
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("出现异常，请重试", ShadowToast.getTextOfLatestToast());
        // No coins field is added to the user, so the refused reward was not granted.
        assertTrue(!StandInServer.findById(backend.server.list("users"), "user_id", "1002").has("coins"));
    }
}
