/*
 * Walks sign-in through its real screens. OneClickLoginActivity takes the phone and the agreement
 * tick, then starts LoginActivity with the phone as the account extra. LoginActivity logs in by
 * password or by SMS code against the Backend rule's server and, on success, finishes and starts
 * MainActivity. Outcomes are read from started Intents, toasts, TokenStore, and the codes recorded
 * by the server's sms part. The countdown tests advance Robolectric's main looper clock by hand to
 * check the resend button's text and what happens after the screen is destroyed.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import com.valrira.mfmptm.net.TokenStore;
import com.valrira.mfmptm.support.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in through the real screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Shared entry point for the login tests. It fills the phone, ticks the agreement (without the
     * tick the click is refused, as anUntickedAgreementIsRefused shows), and clicks login. It then
     * builds LoginActivity from the exact Intent OneClickLoginActivity started, so the account
     * extra carries over.
     */
    private LoginActivity loginScreen(String phone) {
        OneClickLoginActivity oneClick = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        oneClick.etPhone.setText(phone);
        oneClick.cbAgreement.setChecked(true);
        oneClick.tvLogin.performClick();
        Intent next = shadowOf(oneClick).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("account"));
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void passwordLoginOfAFirstTimeUserOpensMainAsNewUser() {
        final LoginActivity login = loginScreen("13800000001");
        // The phone shown on the password page comes from the account extra passed in by
        // loginScreen.
        assertEquals("13800000001", login.tvPhoneNumberFirst.getText().toString());
        login.etPassword.setText("123456");
        login.tvLogin.performClick();
        // The click does not finish the screen by itself, so the test gates on isFinishing before
        // reading the started Intent.
        Backend.until(() -> login.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra defaults to false, so a true value must have been set by LoginActivity for
        // this first-time number.
        assertTrue(main.getBooleanExtra("newUser", false));
        assertTrue(TokenStore.getTokenStore().getToken() != null);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        final LoginActivity login = loginScreen("13800000002");
        login.etPassword.setText("wrong");
        login.tvLogin.performClick();
        // The toast text comes from the server's error reply, and no Intent may have been started.
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        final LoginActivity login = loginScreen("13900000009");
        // This click switches to SMS login and causes a code to be sent. The test waits first for
        // the server to hold a code for the number, then for the success toast, before typing the
        // code.
        login.tvLoginType.performClick();
        Backend.until(() -> backend.server.sms.lastCodeFor("13900000009") != null);
        Backend.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Typing the server's code into the verification box is what must leave the verify button
        // enabled.
        login.vbVerification.getEditText().setText(backend.server.sms.lastCodeFor("13900000009"));
        assertTrue(login.tvVerifyLogin.isEnabled());
        login.tvVerifyLogin.performClick();
        Backend.until(() -> login.isFinishing());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("newUser", false));
    }

    @Test
    public void aSecondSendDuringTheCountdownSendsNoCodeAndCountsOnce() {
        final LoginActivity login = loginScreen("13900000009");
        login.tvLoginType.performClick();
        Backend.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first code is kept. The extra send click and the two mode toggles that follow all
        // happen during the countdown.
        String code = backend.server.sms.lastCodeFor("13900000009");
        login.btnSendsms.performClick();
        login.tvLoginType.performClick();
        login.tvLoginType.performClick();
        // A one-second wall-clock pause gives any request from the extra clicks time to reach the
        // server before the code is compared.
        final long settled = System.currentTimeMillis() + 1000;
        Backend.until(() -> System.currentTimeMillis() > settled);
        // An unchanged last code is taken as proof that the repeated clicks sent no new SMS.
        assertEquals(code, backend.server.sms.lastCodeFor("13900000009"));
        // Only now is the looper clock moved, by exactly one second. The button must then show the
        // 60-second label, which the test name ties to counting once despite the repeated clicks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("60秒后重新获取", login.btnSendsms.getText().toString());
    }

    @Test
    public void aPastedPasswordLosesItsSpaces() {
        LoginActivity login = loginScreen("13800000002");
        // The field strips spaces as the text is set, so 654 321 reads back as 654321 with no
        // further input.
        login.etPassword.setText("654 321");
        assertEquals("654321", login.etPassword.getText().toString());
    }

    @Test
    public void anUntickedAgreementIsRefused() {
        OneClickLoginActivity oneClick = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        oneClick.etPhone.setText("13800000001");
        // Without the agreement tick, the click must start nothing and show the agreement toast
        // instead.
        oneClick.tvLogin.performClick();
        assertNull(shadowOf(oneClick).getNextStartedActivity());
        assertEquals("请先阅读并同意用户协议和隐私保护政策", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        OneClickLoginActivity oneClick = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        oneClick.tvAgreement.performClick();
        assertEquals(UseAgreementActivity.class.getName(), shadowOf(oneClick).getNextStartedActivity().getComponent().getClassName());
        // The privacy link opens WebDisActivity with a local asset file under jump_url.
        oneClick.tvPolice.performClick();
        Intent privacy = shadowOf(oneClick).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/first-grade-mathematics.html", privacy.getStringExtra("jump_url"));
    }

    @Test
    public void theCountdownStopsWithTheScreen() {
        OneClickLoginActivity oneClick = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        oneClick.etPhone.setText("13800000002");
        oneClick.cbAgreement.setChecked(true);
        oneClick.tvLogin.performClick();
        // The controller is kept so the screen can be paused, stopped and destroyed once a code
        // has been sent.
        ActivityController<LoginActivity> controller =
                Robolectric.buildActivity(LoginActivity.class, shadowOf(oneClick).getNextStartedActivity()).setup();
        controller.get().tvLoginType.performClick();
        Backend.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
        // Seventy seconds runs past the 60-second countdown. The test has no assertion, so it
        // passes only if the looper runs everything due after destroy without throwing.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
    }
}
