/*
 * Starts several screens against the StandIn server and waits until their lists or tabs match what
 * the server serves for the same key. count returns -1 while no adapter is attached, a value no
 * served size can equal, so a wait cannot pass before a list exists. The playlist-detail test
 * wires a local MediaSessionCompat into MediaNotificationManager to feed it playback state without
 * MediaService, then clears it.
 */
package com.ralverel.musicsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.music.notification.MediaNotificationManager;

import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** The screen started with the one extra it reads (its key is hidden: ""). */
    private static <A extends Activity> A start(Class<A> screen, String extra) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("", extra)).setup().get();
    }

    private static int count(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an attached but empty list, which counts 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void firstActivityStopsOnTheHiddenAddressAndOffersTheAddressesWhenOneFails() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class);
        // The hidden address reads "", and the request cuts its last 7 characters first.
        assertThrows(StringIndexOutOfBoundsException.class, controller::setup);

        FirstActivity activity = controller.get();
        // Stopping the server first makes this request fail, which is what brings up the address
        // dialog; base() still returns the stopped server's address.
        standIn.server.stop();
        activity.makeHttpRequest(standIn.server.base() + "/config");
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Here the dialog lists 6 addresses with position 1 checked, and its negative button
        // finishes the activity.
        assertEquals(6, dialog.getListView().getCount());
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void artistAndPlaylistScreensShowTheServedSongsOfTheirId() {
        String artist = standIn.server.address("River Band Artist.png");
        ArtistDetailActivity artistScreen = start(ArtistDetailActivity.class, artist);
        String playlist = standIn.server.address("Rock Classics Playlist.png");
        ListDetailActivity listScreen = start(ListDetailActivity.class, playlist);
        // Both screens start before the wait, so their requests overlap; each count is compared
        // with the titles served under that screen's own address.
        StandIn.await(() -> count(artistScreen.binding.rv) == standIn.server.titles(artist).size()
                && count(listScreen.binding.rv) == standIn.server.titles(playlist).size());
    }

    @Test
    public void playListAllActivityShowsATabForEachServedTag() {
        PlayListAllActivity activity = Robolectric.buildActivity(PlayListAllActivity.class).setup().get();
        // One tab is expected for each title the server lists under "".
        StandIn.await(() -> activity.binding.tab.getTabCount() == standIn.server.titles("").size());
    }

    @Test
    public void playListDetailActivityShowsThePlaylistAndMarksTheSongThatPlays() {
        // An activity that is built but not set up is enough of a context for the session.
        MediaSessionCompat session = new MediaSessionCompat(Robolectric.buildActivity(Activity.class).get(), "test");
        // The screen is expected to read playback through this controller, so state set on the
        // session below reaches it.
        MediaNotificationManager.getInstance().mediaController = session.getController();
        String playlist = standIn.server.base() + "rock";
        PlayListDetailActivity activity = start(PlayListDetailActivity.class, playlist);
        StandIn.await(() -> count(activity.binding.rv) == standIn.server.titles(playlist).size());

        // MediaService sends the playback state of the song it moved to
        MediaNotificationManager.getInstance().currentIndex = 2;
        // STATE_PLAYING at position 0 and speed 1.
        session.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0, 1).build());
        StandIn.await(() -> activity.musicAdapter.getSelection() == 2);
        // The manager is a shared singleton; clearing it keeps this session out of later tests in
        // the same process.
        MediaNotificationManager.getInstance().mediaController = null;
    }

    @Test
    public void searchDetailActivityShowsTheKeywordsResultsAndPagesOn() {
        SearchDetailActivity activity = start(SearchDetailActivity.class, "o");
        // "0o" is the first page of the keyword "o" and "1o" the second; after load-more, the list
        // must hold both.
        StandIn.await(() -> count(activity.binding.rv) == standIn.server.titles("0o").size());
        activity.binding.srl.autoLoadMore();
        StandIn.await(() -> {
            // Moves the looper's clock on 100 ms each round so the layout's delayed load-more work
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return count(activity.binding.rv) == standIn.server.titles("0o").size() + standIn.server.titles("1o").size();
        });
    }
}
