/*
 * Plays served song addresses through MediaService under Robolectric and checks that taps,
 * transport controls and media-button intents move through the list. Robolectric's MediaSession
 * has no system side, so SessionShadow captures the session callback and ControlsShadow forwards
 * each transport command straight to it. Both read one static field, so a session must have set
 * its callback before any control is used. serve registers each address with ShadowMediaPlayer,
 * and awaitPlaying polls until the service plays the wanted address. The first test goes through
 * the search UI; the second starts playback through MediaNotificationManager and ends by
 * destroying the service.
 */
package com.ralverel.music.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.fragment.MusicListFragment;
import com.ralverel.musicsearch.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaServiceTest.SessionShadow.class, MediaServiceTest.ControlsShadow.class})
public class MediaServiceTest {

    /** Keeps the session's callback: Robolectric has no system side that hands a controller's commands to it. */
    @Implements(MediaSession.class)
    public static class SessionShadow {
        /**
         * Static, so the last session to set a callback wins; it is null until one does, and a
         * control call before that throws NullPointerException.
         */
        static MediaSession.Callback callback;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            // The handler is dropped, so every forwarded command runs on the thread that called
            // the control.
            SessionShadow.callback = callback;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class ControlsShadow {
        @Implementation
        protected void pause() {
            SessionShadow.callback.onPause();
        }

        @Implementation
        protected void skipToNext() {
            SessionShadow.callback.onSkipToNext();
        }

        @Implementation
        protected void skipToPrevious() {
            SessionShadow.callback.onSkipToPrevious();
        }

        @Implementation
        protected void skipToQueueItem(long id) {
            SessionShadow.callback.onSkipToQueueItem(id);
        }
    }

    @Rule
    public StandIn standIn = new StandIn();

    private MediaService service;

    private List<String> serve(String keyword) {
        List<String> songs = new ArrayList<>();
        // The "0" prefix picks the first page of the keyword, the same key a search of that
        // keyword loads first.
        for (String title : standIn.server.titles("0" + keyword)) {
            songs.add(standIn.server.address(title));
            // MediaInfo(500, 0) gives a 500 ms duration and no preparation delay, so preparing
            // completes on the next looper run.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songs.get(songs.size() - 1)), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        return songs;
    }

    private void awaitPlaying(String song) {
        // Both checks are needed: during a skip the service can still report STATE_PLAYING for the
        // previous song.
        StandIn.await(() -> MediaService.getPlaybackState(service).getState() == PlaybackStateCompat.STATE_PLAYING
                && DataSource.toDataSource(song).equals(shadowOf(MediaService.getActivePlayer()).getDataSource()));
    }

    @Test
    public void tappingASongPlaysItsAddressAndTheControlsMoveThroughTheList() {
        List<String> songs = serve("rock");
        MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class).setup().get();
        // MediaService is built from the intent the activity itself started, so the service sees
        // the same extras the app sent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MediaService.class, started).create().get();

        activity.binding.search.setText("rock");
        activity.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = ((MusicListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).binding.rv;
        StandIn.await(() -> rv.getAdapter() != null);
        // Measured and laid out at 1000×2000 so the RecyclerView binds view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitPlaying(songs.get(0));
        assertEquals(songs.get(0), shadowOf(service).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // These controls wrap the framework's TransportControls, which ControlsShadow forwards to
        // the captured session callback.
        MediaControllerCompat.TransportControls controls = MediaNotificationManager.getInstance().mediaController.getTransportControls();
        controls.skipToNext();
        awaitPlaying(songs.get(1));
        controls.skipToPrevious();
        awaitPlaying(songs.get(0));
        controls.pause();
        StandIn.await(() -> MediaService.getPlaybackState(service).getState() == PlaybackStateCompat.STATE_PAUSED);
        // isPlaying is a static flag on the manager, read directly here and not through the
        // session.
        assertEquals(false, MediaNotificationManager.isPlaying);
    }

    @Test
    public void aMediaButtonPressReachesTheTransportControlsOnceAndDestroyReleasesThePlayer() {
        List<String> songs = serve("river");
        // Only created, and with no intent, so the service runs without any activity.
        ServiceController<MediaService> controller = Robolectric.buildService(MediaService.class).create();
        service = controller.get();
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (String song : songs) {
            HashMap<String, Object> map = new HashMap<>();
            // Each row carries its address under the "" key, the key firstSong-style reads use for
            // rows.
            map.put("", song);
            list.add(map);
        }
        MediaNotificationManager.getInstance().play(list, 0, "", "", "");
        awaitPlaying(songs.get(0));

        // The receiver is called directly rather than by a broadcast. The assertion runs before
        // each half, so the key-up event must leave currentIndex at 0. The single move to
        // songs.get(1) that follows shows the whole press skipped exactly once.
        for (int action : new int[] {KeyEvent.ACTION_UP, KeyEvent.ACTION_DOWN}) {
            // one press: the key-up half skips nothing
            assertEquals(0, MediaNotificationManager.getInstance().currentIndex);
            new MusicIntentReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(MusicIntentReceiver.decrypt(""))
                    .putExtra(MusicIntentReceiver.decrypt(""), new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_NEXT)));
        }
        awaitPlaying(songs.get(1));
        // the second song's info holds an image: its cover shows in the notification
        StandIn.await(() -> shadowOf(service).getLastForegroundNotification().getLargeIcon() != null);

        // The player is taken before destroy; END is the shadow player's state after release().
        MediaPlayer player = MediaService.getActivePlayer();
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
