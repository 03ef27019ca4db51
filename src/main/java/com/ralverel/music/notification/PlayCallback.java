package com.ralverel.music.notification;

import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat;

import com.ralverel.music.activity.MusicSearchActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** The play address of a song: the player is prepared with it, unless another song was chosen meanwhile. */
public class PlayCallback implements HttpCallback {

    private final MediaService service;
    private final MediaBrowserCompat.MediaItem mediaItem;

    public PlayCallback(MediaService service, MediaBrowserCompat.MediaItem mediaItem) {
        this.service = service;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onResponse(String body) {
        ArrayList<HashMap<String, Object>> list = MusicSearchActivity.parseList(body, MediaService.stringDecrypt("", 83));
        if (list.isEmpty() || MediaService.getCurrentMediaItem(service) != mediaItem) {
            return;
        }
        MediaService.setSonginfo(service, list.get(0));
        MediaPlayer player = MediaService.getActivePlayer();
        try {
            player.setDataSource(String.valueOf(list.get(0).get(MediaService.stringDecrypt("", 83))));
            player.prepareAsync();
        } catch (IOException e) {
            onFailure(e);
        }
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
