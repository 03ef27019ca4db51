/*
 * Handles a song's play-address answer for one MediaItem and also serves as the Glide target for
 * that song's cover. On the answer it checks that the item is still MediaService's current one,
 * then stores the song info. It starts loading the cover into itself and hands the address to the
 * active player to prepare asynchronously. When the bitmap arrives and the item is still current,
 * the bitmap is stored and the notification is rebuilt with the current playback state.
 */
package com.ralverel.music.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralverel.music.activity.MusicSearchActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/**
 * The play address of a song: the player is prepared with it, unless another song was chosen meanwhile; the song's
 * cover is loaded for the notification.
 */
public class PlayCallback extends CustomTarget<Bitmap> implements HttpCallback {

    private final MediaService service;
    /**
     * Compared by identity with the service's current item, so answers and covers for a song that
     * has since been replaced are dropped.
     */
    private final MediaBrowserCompat.MediaItem mediaItem;

    public PlayCallback(MediaService service, MediaBrowserCompat.MediaItem mediaItem) {
        this.service = service;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onResponse(String body) {
        ArrayList<HashMap<String, Object>> list = MusicSearchActivity.parseList(body, MediaService.stringDecrypt("", 83));
        // After a quick skip the older answer arrives for an item that is no longer current, and
        // it is ignored here; an empty answer is ignored as well.
        if (list.isEmpty() || MediaService.getCurrentMediaItem(service) != mediaItem) {
            return;
        }
        MediaService.setSonginfo(service, list.get(0));
        // Loads into this object, so onResourceReady below receives the bitmap.
        Glide.with(service).asBitmap().load(String.valueOf(list.get(0).get(MediaService.stringDecrypt("", 83)))).into(this);
        MediaPlayer player = MediaService.getActivePlayer();
        try {
            // Preparation is asynchronous, and the player's prepared listener starts playback once
            // it is ready. An IOException from setDataSource goes to onFailure, which only logs.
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

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The same identity check as in onResponse keeps a late cover from overwriting a newer
        // song's notification.
        if (MediaService.getCurrentMediaItem(service) == mediaItem) {
            MediaService.setBitmap(service, resource);
            MediaNotificationManager.getInstance().updateNotification(service, mediaItem, MediaService.getPlaybackState(service).getState());
        }
    }

    /**
     * No placeholder is shown, so clearing needs no action.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
