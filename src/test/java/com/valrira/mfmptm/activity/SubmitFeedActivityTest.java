/*
 * Drives SubmitFeedActivity for user 1002. Non-blank text is stored in the server's feedbacks list
 * and the screen finishes with a thank-you toast. Whitespace-only text is stopped by a prompt
 * toast, the screen stays open, and nothing reaches the server.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback: sent text is stored on the server; empty text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitFeedActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void sentFeedbackIsStoredOnTheServer() {
        backend.signIn("1002");
        SubmitFeedActivity feed = Robolectric.buildActivity(SubmitFeedActivity.class).setup().get();
        feed.etFeedback.setText("视频有时卡顿");
        feed.btnSubmit.performClick();
        // The server list is read once the screen is finishing. Index 0 is this submission's
        // entry, tagged with the signed-in user's id.
        Backend.until(() -> feed.isFinishing());
        assertEquals("提交成功，感谢你的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend.server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("1002", stored.get("user_id").getAsString());
        assertEquals("视频有时卡顿", stored.get("content").getAsString());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        backend.signIn("1002");
        SubmitFeedActivity feed = Robolectric.buildActivity(SubmitFeedActivity.class).setup().get();
        // Whitespace-only text counts as empty, so two spaces take the same path as no text at
        // all.
        feed.etFeedback.setText("  ");
        feed.btnSubmit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feed.isFinishing());
        // The refusal happens on the click itself, so no wait is needed before checking that the
        // feedbacks list is still empty.
        assertEquals(0, backend.server.list("feedbacks").size());
    }
}
