/*
 * A media controller callback that, on every playback state change, selects the row at the
 * notification manager's current index in the supplied adapter.
 */
package com.ralverel.musicsearch.activity;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.music.notification.MediaNotificationManager;

import java.util.function.Supplier;

/** Marks in a detail screen's song list the song that plays now. */
class PlaybackStateCallback extends MediaControllerCompat.Callback {

    private final Supplier<MusicAdapter> adapter;

    PlaybackStateCallback(Supplier<MusicAdapter> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // The supplier is read on each change, so an adapter replaced by a reload is the one
        // marked; a null adapter is skipped.
        if (adapter.get() != null) {
            adapter.get().setSelection(MediaNotificationManager.getInstance().currentIndex);
        }
    }
}
