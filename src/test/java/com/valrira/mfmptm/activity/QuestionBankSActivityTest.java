/*
 * Tests the question bank screen for account 1002. The subject extra picks the data shown, and the
 * fragments list holds the review tab at index 0 and the do-exercise tab at index 1. review opens
 * the screen and waits until the review tab shows either a progress text or its blank layout. pick
 * opens one filter's chooser from its bar and taps a chip. It checks that the chooser closes and
 * that the loading dialog appears and then goes away, before the test reads the result. shown
 * joins the progress text and the source text, so one assertion covers position, count and
 * section.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valrira.mfmptm.fragment.DoExerciseFragment;
import com.valrira.mfmptm.fragment.LookExerciseFragment;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The question bank: its two tabs, and the review's pickers, blank page and previous/next.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankSActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1002");
    }

    private static LookExerciseFragment review(int subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionBankSActivity.class).putExtra("subject", subject);
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class, intent).setup().get();
        final LookExerciseFragment review = (LookExerciseFragment) bank.fragments.get(0);
        // Either a progress text or the visible blank page means loading has ended.
        Backend.until(() -> review.tvExerciseProgress.length() > 0 || review.layoutBlank.getVisibility() == View.VISIBLE);
        return review;
    }

    /** Opens a picker from the filter bar and taps one of its chips. */
    private static void pick(final LookExerciseFragment review, View pickerBar, final int chip) {
        pickerBar.performClick();
        // The chooser opens as soon as its bar is clicked.
        assertEquals(View.VISIBLE, review.layoutRangeChose.getVisibility());
        // Chips are bound after the chooser opens, so this waits for the holder at chip to exist.
        Backend.until(() -> review.rvChoose.findViewHolderForAdapterPosition(chip) != null);
        review.rvChoose.findViewHolderForAdapterPosition(chip).itemView.performClick();
        assertEquals(View.GONE, review.layoutRangeChose.getVisibility());
        // The dialog showing right after the tap proves a reload started; waiting for it to close
        // means the filtered list is in place.
        assertTrue(review.loadingDialog.isShowing());
        Backend.until(() -> !review.loadingDialog.isShowing());
    }

    private static String shown(LookExerciseFragment review) {
        return review.tvExerciseProgress.getText() + " " + review.tvVideoTitle.getText();
    }

    @Test
    public void theTwoTabsSwitch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionBankSActivity.class).putExtra("subject", 2);
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class, intent).setup().get();
        assertEquals("试题回顾", bank.radioButtonQuestionbankLookQuestion.getText().toString());
        assertEquals("去做题", bank.radioButtonQuestionbankDoQuestion.getText().toString());
        bank.radioButtonQuestionbankDoQuestion.performClick();
        // The radio click leaves its fragment transaction pending, so isVisible and isHidden would
        // report the old state without executing it here.
        bank.getSupportFragmentManager().executePendingTransactions();
        DoExerciseFragment doExercise = (DoExerciseFragment) bank.fragments.get(1);
        // The tabs are shown and hidden rather than replaced, so the same fragment instances swap
        // in and out.
        assertTrue(doExercise.isVisible());
        assertTrue(bank.fragments.get(0).isHidden());
        bank.radioButtonQuestionbankLookQuestion.performClick();
        bank.getSupportFragmentManager().executePendingTransactions();
        assertTrue(bank.fragments.get(0).isVisible());
        assertTrue(doExercise.isHidden());
    }

    @Test
    public void previousAndNextMoveThroughTheQuestions() {
        // subject -1 loads three questions in its first range.
        LookExerciseFragment review = review(-1);
        assertEquals("一年级数学·数的认识", review.tvExerciseRange.getText().toString());
        assertEquals("1/3 出自：第1节 数一数", shown(review));
        // Previous is disabled on the first question and next on the last.
        assertFalse(review.btnLast.isEnabled());
        review.btnNext.performClick();
        assertEquals("2/3 出自：第2节 比大小", shown(review));
        // The info line ends with the answer date, three days before today, built with LocalDate
        // so the expected text follows the current date.
        assertEquals("我的答案：C　正确答案：A　答错了　" + java.time.LocalDate.now().minusDays(3), review.tvExerciseInfo.getText().toString());
        review.btnNext.performClick();
        assertEquals("3/3 出自：第3节 十几的数", shown(review));
        assertFalse(review.btnNext.isEnabled());
        review.btnLast.performClick();
        assertEquals("2/3 出自：第2节 比大小", shown(review));
    }

    @Test
    public void eachPickerNarrowsTheQuestions() {
        LookExerciseFragment review = review(-1);
        // Result chip 2 leaves one of the three questions.
        pick(review, review.layoutExerciseResult, 2);
        assertEquals("做错的", review.tvExerciseResult.getText().toString());
        assertEquals("1/1 出自：第2节 比大小", shown(review));

        // Result chip 0 is applied before time chip 1, which leaves two questions.
        pick(review, review.layoutExerciseResult, 0);
        pick(review, review.layoutExerciseTime, 1);
        assertEquals("最近一周", review.tvExerciseTime.getText().toString());
        assertEquals("1/2 出自：第1节 数一数", shown(review));

        // Range chip 1 switches to the second range, which has one question under the current time
        // filter.
        pick(review, review.layoutExerciseRange, 1);
        assertEquals("一年级数学·加减法", review.tvExerciseRange.getText().toString());
        assertEquals("1/1 出自：第2节 破十法", shown(review));
    }

    @Test
    public void aFilterWithNothingShowsTheBlankPage() {
        // subject 2 loads a different subject with its own ranges.
        LookExerciseFragment review = review(2);
        assertEquals("一年级语文·拼音", review.tvExerciseRange.getText().toString());
        pick(review, review.layoutExerciseTime, 1);
        assertEquals("1/2 出自：第1节 单韵母", shown(review));
        // Range 1 has no questions under the chosen time filter, so the blank page replaces the
        // questions and the buttons are hidden.
        pick(review, review.layoutExerciseRange, 1);
        assertEquals(View.VISIBLE, review.layoutBlank.getVisibility());
        assertEquals(View.GONE, review.layoutButton.getVisibility());
        // Time chip 2 brings back one question in that range, and the blank page goes away.
        pick(review, review.layoutExerciseTime, 2);
        assertEquals(View.GONE, review.layoutBlank.getVisibility());
        assertEquals("1/1 出自：第1节 日月山川", shown(review));
    }
}
