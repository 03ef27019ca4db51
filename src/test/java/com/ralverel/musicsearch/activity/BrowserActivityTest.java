/*
 * Opens BrowserActivity with an address extra and checks what its WebView loads and how back
 * presses move through its history. The WebView is the first child of binding.web. Robolectric
 * loads no pages, so the history is filled by hand through the shadow.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void loadsTheAddressItIsGivenBackGoesOnePageAndBackWithNoHistoryCloses() {
        String address = standIn.server.address("Sky Wallpaper.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(BrowserActivity.stringDecrypt("", 50), address);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) activity.binding.web.getChildAt(0);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        // Three entries are pushed, and the last, "?3", becomes the current page.
        for (String page : new String[] {address, address + "?2", address + "?3"}) {
            shadowOf(web).pushEntryToHistory(page);
        }
        activity.onBackPressed();
        assertEquals(address + "?2", web.getUrl());

        // The second press reaches the first entry, and the third, with nothing behind it,
        // finishes the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
