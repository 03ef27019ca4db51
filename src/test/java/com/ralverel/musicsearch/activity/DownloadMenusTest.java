/*
 * For both AaaActivity and SniffActivity, clicks the menu item whose id is 0 and expects
 * DownloadActivity as the next started activity.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralverel.musicsearch.AaaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadMenusTest {

    @Test
    public void theDownloadItemsOfAaaAndSniffOpenTheDownloadList() {
        // Each screen is built fresh, so nothing carries over from the first to the second.
        for (Class<? extends Activity> screen : List.of(AaaActivity.class, SniffActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(activity).clickMenuItem(0);
            assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
