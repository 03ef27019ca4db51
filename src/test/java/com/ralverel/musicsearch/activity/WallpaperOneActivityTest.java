/*
 * Drives the wallpaper screens under Robolectric against the StandIn rule's server. The first test
 * waits for the category list, taps a category row to get the intent that opens
 * WallpaperTwoActivity, builds that activity from it, then taps its only image and checks that
 * PhotoViewActivity is started with the image address as an extra. The second test opens
 * WallpaperTwoActivity directly, presses the horizontal toggle and waits until the list read
 * through getListmap1 holds the category's single image.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperOneActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * A RecyclerView that was never measured and laid out has no view holders, so
     * findViewHolderForAdapterPosition would return null and the click would throw
     * NullPointerException; the fixed 1080 by 4000 box makes room for rows up to the positions
     * these tests tap.
     */
    static Intent tap(android.app.Activity activity, RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCategoryListsItsServedImagesAndATapOpensThePhoto() {
        WallpaperOneActivity one = Robolectric.buildActivity(WallpaperOneActivity.class).setup().get();
        // The adapter is only set once the server's answer has arrived, so the count cannot be
        // read before this wait ends.
        StandIn.await(() -> one.binding.rv.getAdapter() != null);
        assertEquals(10, one.binding.rv.getAdapter().getItemCount());

        // Row 6 is the category whose list below holds exactly one image.
        Intent category = tap(one, one.binding.rv, 6);
        assertEquals(WallpaperTwoActivity.class.getName(), category.getComponent().getClassName());
        WallpaperTwoActivity two = Robolectric.buildActivity(WallpaperTwoActivity.class, category).setup().get();
        StandIn.await(() -> two.binding.rv.getAdapter() != null);
        assertEquals(1, two.binding.rv.getAdapter().getItemCount());

        Intent photo = tap(two, two.binding.rv, 0);
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The extra key comes from the activity's own stringDecrypt call, so the test reads the
        // same key the screen writes.
        assertEquals(standIn.server.address("City Lights Playlist.png"), photo.getStringExtra(PhotoViewActivity.stringDecrypt("", 86)));
    }

    @Test
    public void theHorizontalToggleReloadsTheCategoryIntoTheHorizontalList() {
        Intent category = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class)
                .putExtra(WallpaperTwoActivity.stringDecrypt("", 114), standIn.server.address("Sky Wallpaper.png"));
        WallpaperTwoActivity two = Robolectric.buildActivity(WallpaperTwoActivity.class, category).setup().get();
        StandIn.await(() -> two.binding.rv.getAdapter() != null);
        two.binding.btn2.performClick();
        // Two seconds of main looper time let the work the toggle posts with a delay run before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> WallpaperTwoActivity.getListmap1(two).size() == 1);
    }
}
