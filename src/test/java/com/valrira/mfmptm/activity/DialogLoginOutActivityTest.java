/*
 * Builds the sign-out notice with isOtherLogin set and checks its message. It then checks that
 * back is ignored, and that confirming opens the one-click login screen and finishes the notice.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valrira.mfmptm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogLoginOutActivityTest {

    @Test
    public void aLoginElsewhereIsToldAndConfirmLeadsToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogLoginOutActivity.class);
        intent.putExtra("isOtherLogin", true);
        DialogLoginOutActivity notice = Robolectric.buildActivity(DialogLoginOutActivity.class, intent).setup().get();
        assertTrue(((TextView) notice.findViewById(R.id.tv_content)).getText().toString().contains("其他设备登录"));
        // Back is swallowed, so the notice stays running and can only be left by confirming.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());
        // One confirm click both starts the login activity and finishes the notice.
        notice.findViewById(R.id.btn_confirm).performClick();
        assertEquals(OneClickLoginActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }
}
