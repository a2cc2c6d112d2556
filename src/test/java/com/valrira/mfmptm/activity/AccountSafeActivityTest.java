/*
 * Checks the account screen against the phoneNum extra it is started with: a non-empty number
 * shows as bound and masked, and an empty one shows as unbound. In both cases the bind button
 * opens the phone settings screen, and that screen's title depends on which case started it. Each
 * test builds its own activity through open, and the next screen is built from the captured intent
 * to read its title.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Account and safety for a bound and an unbound number.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    private static AccountSafeActivity open(String phoneNum) {
        return Robolectric.buildActivity(AccountSafeActivity.class, new Intent().putExtra("phoneNum", phoneNum)).setup().get();
    }

    @Test
    public void aBoundNumberIsMaskedAndCanBeChanged() {
        // The first three and last four digits are kept, so 13812345678 shows as 138****5678.
        AccountSafeActivity safe = open("13812345678");
        assertEquals("已绑定", safe.tvBind.getText().toString());
        assertEquals("138****5678", safe.tvPhonenum.getText().toString());
        safe.btnBind.performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(PhoneSettingActivity.class.getName(), next.getComponent().getClassName());
        PhoneSettingActivity phone = Robolectric.buildActivity(PhoneSettingActivity.class, next).setup().get();
        assertEquals("更换号码", phone.topbar.titleView.getText().toString());
    }

    @Test
    public void anUnboundNumberOffersBinding() {
        // The unbound case is an empty string, not a missing extra; its intent carries type "0"
        // and the phone screen then titles itself for binding.
        AccountSafeActivity safe = open("");
        assertEquals("未绑定", safe.tvBind.getText().toString());
        assertEquals("绑定手机", safe.btnBind.getText().toString());
        safe.btnBind.performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals("0", next.getStringExtra("type"));
        PhoneSettingActivity phone = Robolectric.buildActivity(PhoneSettingActivity.class, next).setup().get();
        assertEquals("绑定手机", phone.topbar.titleView.getText().toString());
    }

    @Test
    public void changePasswordOpensThePasswordScreen() {
        AccountSafeActivity safe = open("13812345678");
        safe.layoutChangepasw.performClick();
        assertEquals(PassWordSetting.class.getName(), shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }
}
