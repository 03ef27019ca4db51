package com.ralverel.music.notification;

import android.support.v4.media.session.MediaSessionCompat;

/** The session's transport controls, handed on to MediaService. */
public class SessionCallback extends MediaSessionCompat.Callback {

    private final MediaService service;

    public SessionCallback(MediaService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        service.play();
    }

    @Override
    public void onPause() {
        service.pause();
    }

    @Override
    public void onSkipToNext() {
        service.next();
    }

    @Override
    public void onSkipToPrevious() {
        service.prev();
    }

    @Override
    public void onSkipToQueueItem(long id) {
        // next() moves on to the chosen song and plays it afresh, even from a pause
        MediaNotificationManager.getInstance().currentIndex = (int) id - 1;
        service.next();
    }

    @Override
    public void onStop() {
        service.stop();
    }

    @Override
    public void onSeekTo(long pos) {
        service.seekTo(pos);
    }
}
