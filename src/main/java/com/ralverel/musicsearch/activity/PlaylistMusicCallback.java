/*
 * Handles ListDetailActivity's song answer: the list under one key of the JSON becomes a
 * MusicListAdapter, which is stored through the activity's static setter and then set on rv.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import com.ralverel.musicsearch.adapter.MusicListAdapter;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The playlist's songs: a new list in place of the old one, which ends the refresh. */
class PlaylistMusicCallback implements HttpCallback {

    private final ListDetailActivity activity;

    PlaylistMusicCallback(ListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new ListDetailSongsResponseType().getType());
        ListDetailActivity.setMusicAdapter(activity, new MusicListAdapter(gson.fromJson(
                gson.toJson(map.get(ListDetailActivity.stringDecrypt("", 108))), new ListDetailSongListType().getType())));
        // Read back through the getter, so rv shows the very adapter that was just stored.
        activity.binding.rv.setAdapter(ListDetailActivity.getMusicAdapter(activity));
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(IOException e) {
        // On failure the refresh ends as failed and the previous list stays shown.
        activity.binding.srl.finishRefresh(false);
    }
}
