/*
 * Checks that CustomExpandableLayout ignores a collapse asked for while its expand animation runs.
 * The layout ends expanded at the height of 100 that was set, with its menu container visible. A
 * collapse asked for after the expand has ended then hides the container.
 */
package com.valrira.mfmptm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomExpandableLayoutTest {

    @Test
    public void aCollapseAskedWhileTheExpandRunsIsIgnoredAndTakenAfterIt() {
        CustomExpandableLayout layout = new CustomExpandableLayout(RuntimeEnvironment.getApplication());
        layout.setFirstMenuHeight(100);
        layout.animateExpand();
        layout.animateCollapse();
        // One second of main-looper time is taken as enough for the expand animation to run to its
        // end. The asserts below depend on that.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(layout.isExpanded());
        assertEquals(100, layout.getMenuContainerLayout().getLayoutParams().height);
        assertEquals(View.VISIBLE, layout.getMenuContainerLayout().getVisibility());
        layout.animateCollapse();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(layout.isExpanded());
        assertEquals(View.GONE, layout.getMenuContainerLayout().getVisibility());
    }
}
