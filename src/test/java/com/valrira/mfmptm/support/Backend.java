package com.valrira.mfmptm.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrira.mfmptm.bus.EventBus;
import com.valrira.mfmptm.config.AppConstants;
import com.valrira.mfmptm.net.RefreshTokenData;
import com.valrira.mfmptm.net.TokenStore;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Starts the stand-in server on 127.0.0.1 for one test and points the app at it.
 */
public class Backend extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Each test is a fresh app process: singletons kept from an earlier test would still hold its
        // screens (bus subscribers, the snackbar on screen).
        ReflectionHelpers.setStaticField(EventBus.class, "instance", null);
        ReflectionHelpers.setStaticField(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
        server = StandInServer.start();
        // Set only after start, since the url comes from the running server.
        AppConstants.baseUrl = server.url();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs a seeded user in, as a login would: the server knows the token and the app holds it. */
    public void signIn(String userId) {
        // nanoTime keeps each token distinct, so two sign-ins never share one.
        String token = "token-" + userId + "-" + System.nanoTime();
        server.sessions.put(token, userId);
        // The stored data is read and written back, so only the token changes.
        RefreshTokenData data = TokenStore.getTokenStore().getRefreshTokenData();
        data.setToken(token);
        TokenStore.getTokenStore().setRefreshTokenData(data);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void until(BooleanSupplier condition) {
        // After 10 s the wait fails the test instead of blocking forever.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Run whatever has been posted before checking, so answers already delivered count.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause lets background network threads post their answers.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }
}
