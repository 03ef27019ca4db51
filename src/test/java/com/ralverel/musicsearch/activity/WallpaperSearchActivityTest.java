/*
 * Checks the wallpaper search screen: a keyword sent with the fab fills the list with a first page
 * of six results, and a load-more appends a second page of six. The test advances the main looper
 * between steps so the refresh layout's delayed work runs before each check.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSearchActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aKeywordListsTheServedResultsAndTheNextPageAppends() {
        WallpaperSearchActivity search = Robolectric.buildActivity(WallpaperSearchActivity.class).setup().get();
        // The stand-in pages by a request's first number and ends before offset 30: this keyword's 0 pins each page.
        search.binding.textInputEditText1.setText("0 wallpaper");
        search.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> search.binding.rv.getAdapter() != null);
        // The first page gives six items.
        assertEquals(6, search.binding.rv.getAdapter().getItemCount());

        // Lets the first load's posted work finish before the load-more is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        search.binding.srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Six from the first page plus six from the second makes 12.
        StandIn.await(() -> search.binding.rv.getAdapter().getItemCount() == 12);
    }
}
