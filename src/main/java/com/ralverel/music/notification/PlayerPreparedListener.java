package com.ralverel.music.notification;

import android.media.MediaPlayer;
import android.support.v4.media.session.PlaybackStateCompat;

/** The player is prepared: it starts, and the session and notification say it plays. */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    private final MediaService service;

    public PlayerPreparedListener(MediaService service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        MediaService.setPlaying(service);
        MediaNotificationManager.getInstance().updateNotification(service, MediaService.getCurrentMediaItem(service), PlaybackStateCompat.STATE_PLAYING);
    }
}
