/*
 * Reads an artist answer as a map and takes the first element of the list under a key. It re-reads
 * that element as a map and sets its value under the key as the collapsing toolbar's subtitle.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import http.HttpCallback;

/** The artist's record, the first of the answer's entries: its text becomes the subtitle. */
class ArtistInfoCallback implements HttpCallback {

    private final ArtistDetailActivity activity;

    ArtistInfoCallback(ArtistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new ArtistInfoResponseType().getType());
        // Round-tripping through JSON turns Gson's default nested object into a HashMap of the
        // given type. The answer must hold a non-empty list under the key, and only its first
        // element is read.
        HashMap<String, Object> info = gson.fromJson(gson.toJson(((List<?>) map.get(ArtistDetailActivity.stringDecrypt("", 85))).get(0)),
                new ArtistInfoType().getType());
        // A missing value shows as the text null.
        activity.binding.ctl.setSubtitle(String.valueOf(info.get(ArtistDetailActivity.stringDecrypt("", 85))));
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
