/*
 * Handles the playlist detail answer: the songs under one key of the JSON become a new
 * MusicAdapter, which is stored on the activity and set on its list.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import com.ralverel.music.adapter.MusicAdapter;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The playlist's songs: a new list in place of the old one, which ends the refresh. */
class PlayListCallback implements HttpCallback {

    private final PlayListDetailActivity activity;

    PlayListCallback(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new PlayListSongsResponseType().getType());
        // Only the adapter holds the parsed songs; the activity gets no list field of its own
        // here.
        activity.musicAdapter = new MusicAdapter(gson.fromJson(gson.toJson(map.get(PlayListDetailActivity.stringDecrypt("", 125))),
                new PlayListSongListType().getType()));
        activity.binding.rv.setAdapter(activity.musicAdapter);
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(IOException e) {
        // Passing false marks the refresh as failed; the previous adapter and songs stay shown.
        activity.binding.srl.finishRefresh(false);
    }
}
