/*
 * Runs StartActivity in two cases. With the StandIn server serving its config, the activity counts
 * down and hands over to MainActivity. With a dead address, it offers a dialog of addresses and
 * then opens DebugActivity. Every wait goes through StandIn.await, since answers arrive off the
 * main thread.
 */
package com.ralverel.musicsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.musicsearch.activity.DebugActivity;
import com.ralverel.musicsearch.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import http.HttpRequest;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void servedConfigCountsDownToMainActivity() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandIn.await(activity::isFinishing);
        assertFalse(StartActivity.peizhi.isEmpty());
        // The skip text counts down and reads "0" by the time the activity finishes.
        assertEquals("0", activity.binding.skipText.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is passed on, so MainActivity gets the same extras StartActivity gave
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(StartActivity.peizhi.get(""), MainActivity.banner);
        assertEquals(3, main.binding.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void failedRequestsOfferTheAddressesThenShowDebugActivity() {
        standIn.server.stop();
        HttpRequest.server = "http://127.0.0.1:1/";
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView addresses = dialog.getListView();
        // The dialog lists 4 addresses, with position 1 checked at first.
        assertEquals(4, addresses.getCount());
        assertEquals(1, addresses.getCheckedItemPosition());

        addresses.setItemChecked(3, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place, so the following get can still read it.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DebugActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
