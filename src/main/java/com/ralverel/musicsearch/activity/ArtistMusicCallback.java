/*
 * Parses the artist's songs answer and lists the entries under a key in ArtistDetailActivity's
 * list through a new MusicListAdapter, dismissing loading on both paths.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import com.ralverel.musicsearch.adapter.MusicListAdapter;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The artist's songs, listed in the sheet. */
class ArtistMusicCallback implements HttpCallback {

    private final ArtistDetailActivity activity;

    ArtistMusicCallback(ArtistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        UiHelper.dismissLoading();
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new ArtistSongsResponseType().getType());
        // The value under the key is re-serialised and read back with the list type, so the
        // adapter gets HashMaps instead of Gson's default objects. The answer must parse as a JSON
        // object for map.get to run.
        activity.binding.rv.setAdapter(new MusicListAdapter(gson.fromJson(gson.toJson(map.get(ArtistDetailActivity.stringDecrypt("", 85))),
                new ArtistSongListType().getType())));
    }

    @Override
    public void onFailure(IOException e) {
        // A failure only logs after hiding loading, so the sheet keeps its previous list.
        UiHelper.dismissLoading();
        e.printStackTrace();
    }
}
