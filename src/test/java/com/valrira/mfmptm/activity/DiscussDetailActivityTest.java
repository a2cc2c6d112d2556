/*
 * Reaches the reply screen the way a user does, through openFromTheDiscussion. That helper signs
 * in as 1002, opens the video screen for course 101 and video 1011, and waits for its two
 * comments. It then lays out the discussion list by hand, clicks the older comment's row and
 * builds the reply screen from the intent that click started. Each test then checks the loaded
 * replies or posts through the edit box and send button. It compares the screen's list and count
 * label with the server's video_comment_replies list.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A comment's replies, opened from a row of the course video screen's discussion.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {

    /**
     * As a JUnit rule it wraps every test; sign-in, waiting and the server list are all reached
     * through it.
     */
    @Rule
    public Backend backend = new Backend();

    /** Opens course 101's discussion and taps the row of comment 1 (the older of episode 1's two). */
    private DiscussDetailActivity openFromTheDiscussion() {
        backend.signIn("1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("cid", "101").putExtra("vid", "1011");
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        Backend.until(() -> video.normalComments.size() == 2);
        // The list is measured and laid out by hand at 480 by 3000 pixels so its row views exist
        // before one is clicked.
        video.discussList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        video.discussList.layout(0, 0, 480, 3000);
        // Header views come first, so the second comment item is at the header count plus one;
        // subtracting the first visible position turns that into a child index, for example child
        // 2 with one header and nothing scrolled.
        int position = video.discussList.getHeaderViewsCount() + 1;
        View row = video.discussList.getChildAt(position - video.discussList.getFirstVisiblePosition());
        assertEquals("数到一百的时候容易数乱，有什么好办法吗？",
                ((TextView) row.findViewById(R.id.tv_discuss_content)).getText().toString());
        row.performClick();
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), next.getComponent().getClassName());
        DiscussDetailActivity activity = Robolectric.buildActivity(DiscussDetailActivity.class, next).setup().get();
        // The comment has two replies on the server, so the screen is ready once both are loaded.
        Backend.until(() -> activity.replies.size() == 2);
        return activity;
    }

    @Test
    public void aCommentRowOpensItsReplies() {
        DiscussDetailActivity activity = openFromTheDiscussion();
        assertEquals("先数整十，再数个位。", activity.replies.get(0).getContent());
        assertEquals("回复 2", activity.replyNumView.getText().toString());
    }

    @Test
    public void aReplyIsPostedAndShown() {
        DiscussDetailActivity activity = openFromTheDiscussion();
        activity.etDiscuss.setText("谢谢老师");
        activity.tvSendComment.performClick();
        Backend.until(() -> activity.replies.size() == 3);
        assertEquals("谢谢老师", activity.replies.get(2).getContent());
        assertEquals("回复 3", activity.replyNumView.getText().toString());
        // A successful send empties the edit box.
        assertEquals("", activity.etDiscuss.getText().toString());
        // The server list grows from two to three, so the reply was stored and not only shown.
        assertEquals(3, backend.server.list("video_comment_replies").size());
    }

    @Test
    public void aBlankReplyIsRefused() {
        DiscussDetailActivity activity = openFromTheDiscussion();
        // Whitespace alone counts as blank: it is refused with a toast and nothing reaches the
        // server, which still holds two replies.
        activity.etDiscuss.setText("  ");
        activity.tvSendComment.performClick();
        assertEquals("回复不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.server.list("video_comment_replies").size());
    }
}
