/*
 * Checks FirstActivity's start against the StandIn server. setup is expected to throw on the first
 * request; the test then calls makeHttpRequest itself with the server's /config address and waits
 * until the activity finishes.
 */
package com.ralverel.musicsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import com.ralverel.musicsearch.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theHiddenAddressStopsTheStartAndAnAddressKeepsTheConfig() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class);
        // The hidden address reads "", and the request cuts its last 7 characters first.
        assertThrows(StringIndexOutOfBoundsException.class, controller::setup);

        // get() still returns the instance created before setup threw, so the request runs on that
        // same activity.
        FirstActivity activity = controller.get();
        activity.makeHttpRequest(standIn.server.base() + "/config");
        StandIn.await(activity::isFinishing);
        // config is a static map, so the served list is read from the class rather than the
        // activity.
        assertEquals(standIn.server.titles("").size(), ((java.util.List<?>) FirstActivity.config.get("")).size());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
