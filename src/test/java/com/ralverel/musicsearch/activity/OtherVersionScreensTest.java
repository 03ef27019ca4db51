package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void firstActivityStopsOnTheHiddenAddressAndOffersTheAddressesWhenOneFails() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class);
        // The hidden address reads "", and the request cuts its last 7 characters first.
        assertThrows(StringIndexOutOfBoundsException.class, controller::setup);

        FirstActivity activity = controller.get();
        standIn.server.stop();
        activity.makeHttpRequest(standIn.server.base() + "/config");
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(6, dialog.getListView().getCount());
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
