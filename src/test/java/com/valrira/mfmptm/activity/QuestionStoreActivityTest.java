/*
 * Drives QuestionStoreActivity under Robolectric. Each test signs in user 1002 through the Backend
 * rule, opens the screen, and reads the Intents it starts from the subject grid and from the
 * top-bar buttons. Every test builds its own activity, so no screen state carries over between
 * them.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/**
 * The subject grid: a subject opens the bank with its id, the top-bar button with -1.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionStoreActivityTest {

    /**
     * As a JUnit rule, it wraps every test method. The sign-in and the server data used below go
     * through it.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aSubjectOpensTheBankWithItsId() {
        backend.signIn("1002");
        final QuestionStoreActivity store = Robolectric.buildActivity(QuestionStoreActivity.class).setup().get();
        // Child lookups only work once the grid shows its three subjects, so the test gates on
        // that count before touching index 1.
        Backend.until(() -> store.gvCourseType.getChildCount() == 3);
        View chinese = store.gvCourseType.getChildAt(1);
        assertEquals("语文", ((TextView) chinese.findViewById(R.id.tv_subject_name)).getText().toString());
        assertEquals("3题", ((TextView) chinese.findViewById(R.id.tv_subject_num)).getText().toString());
        // The click passes position 1 and id 1, yet the started Intent must carry subject 2. The
        // extra is therefore not simply the position or id passed here.
        store.gvCourseType.performItemClick(chinese, 1, 1);
        Intent bank = shadowOf(store).getNextStartedActivity();
        assertEquals(QuestionBankSActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(2, bank.getIntExtra("subject", 0));

        // getNextStartedActivity removes the Intent it returns, so this call sees only the top-bar
        // button's Intent. The default of 0 keeps a missing extra from matching -1.
        store.topbar.rightView.performClick();
        assertEquals(-1, shadowOf(store).getNextStartedActivity().getIntExtra("subject", 0));
    }

    @Test
    public void theTopBarsBackArrowClosesTheScreen() {
        backend.signIn("1002");
        QuestionStoreActivity store = Robolectric.buildActivity(QuestionStoreActivity.class).setup().get();
        store.topbar.leftView.performClick();
        assertTrue(store.isFinishing());
    }
}
