/*
 * Checks where SplashActivity sends the user, depending on the refresh-token data in TokenStore
 * and on runtime permissions. With no token it goes to OneClickLoginActivity. A token with a
 * server session for user 1002 goes to MainActivity with login extras. The unknown token expired
 * leads to DialogLoginOutActivity. A denied CAMERA permission finishes the splash. All four
 * permissions are granted before each test, and only the last test denies one again.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valrira.mfmptm.net.RefreshTokenData;
import com.valrira.mfmptm.net.TokenStore;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.permission.SplashPermissions;

/**
 * The start: SplashActivity with and without a signed-in user, and an expired login.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Reads the stored RefreshTokenData, replaces only its token, and writes it back, so the other
     * fields keep their stored values.
     */
    private static void useToken(String token) {
        RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
        data.setToken(token);
        TokenStore.getTokenStore().setRefreshTokenData(data);
    }

    @Test
    public void withoutATokenTheStartEndsOnOneClickLogin() {
        // With no token, the next screen is started during setup, so nothing needs to be awaited
        // before reading it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OneClickLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSignedInUserGetsTheDaysLoginRecordOnMain() {
        // A token unique to this run is mapped to user 1002 in the server's sessions, so the
        // splash's check resolves to that user.
        String token = "t-" + System.nanoTime();
        backend.server.sessions.put(token, "1002");
        useToken(token);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.until(() -> splash.isFinishing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("SplashActivity", main.getStringExtra("from"));
        // Each default differs from the expected value: loginCode must be set to 0 and days to 1,
        // so neither can pass by falling back to its default.
        assertEquals(0, main.getIntExtra("loginCode", -1));
        assertEquals(1, main.getIntExtra("days", 0));
    }

    @Test
    public void anExpiredLoginOpensTheSignedOutNotice() {
        // The token expired has no entry in the server's sessions.
        useToken("expired");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The notice Intent is taken from the application's started-activity queue, not from the
        // splash activity's.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Backend.until(() -> splash.isFinishing());
        Intent notice = app.getNextStartedActivity();
        assertEquals(DialogLoginOutActivity.class.getName(), notice.getComponent().getClassName());
        assertFalse(notice.getBooleanExtra("isOtherLogin", true));
    }

    @Test
    public void aRefusedPermissionClosesTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission result is delivered by hand with SPLASH_REQUEST_CODE, and a denied CAMERA
        // must finish the splash.
        splash.onRequestPermissionsResult(SplashPermissions.SPLASH_REQUEST_CODE, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }
}
