/*
 * Drives WebDisActivity under Robolectric with an Intent that carries jump_url and title, then
 * checks, through the ShadowWebView, which URL was loaded and what the top bar's left view does,
 * which depends on whether the WebView reports history it can go back to.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page screen: jump_url under the optional title; back steps back in the page first.
 */
@RunWith(RobolectricTestRunner.class)
public class WebDisActivityTest {

    private static final String URL = "http://www.school-app.example/activity/summer.html";

    /**
     * Runs the whole setup sequence, so the page has already been asked to load by the time a test
     * inspects it; title may be null.
     */
    private WebDisActivity open(String title) {
        Intent intent = new Intent().putExtra("jump_url", URL).putExtra("title", title);
        return Robolectric.buildActivity(WebDisActivity.class, intent).setup().get();
    }

    @Test
    public void thePageLoadsJumpUrlUnderItsTitle() {
        WebDisActivity page = open("暑期学习计划");
        assertEquals(URL, shadowOf(page.webview).getLastLoadedUrl());
        assertEquals("暑期学习计划", page.topbar.titleView.getText().toString());
    }

    @Test
    public void backStepsBackInThePageBeforeClosing() {
        WebDisActivity page = open(null);
        ShadowWebView web = shadowOf(page.webview);
        // The shadow's canGoBack flag picks the branch: with history, the click goes back one step
        // and leaves the screen open.
        web.setCanGoBack(true);
        page.topbar.leftView.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With history cleared, the same click finishes the activity instead of calling goBack.
        web.setCanGoBack(false);
        page.topbar.leftView.performClick();
        assertTrue(page.isFinishing());
    }
}
