/*
 * Checks that DebugActivity shows the text of its extra, starts an activity when its fab is tapped
 * and finishes on back. Both tests key the extra by DebugActivity.stringDecrypt("", 46).
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsTheErrorTextItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class)
                .putExtra(DebugActivity.stringDecrypt("", 46), "request failed: timeout");
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        assertEquals("request failed: timeout", activity.binding.text.getText().toString());
    }

    @Test
    public void theFabOpensTheAddressOutsideAndBackClosesTheApp() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, new Intent().putExtra(DebugActivity.stringDecrypt("", 46), "")).setup().get();
        // Clears anything started during setup, so the next intent read is the fab's.
        shadowOf(activity).clearNextStartedActivities();
        activity.binding.fab.performClick();
        // Only checks that some activity was started, not which one.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
