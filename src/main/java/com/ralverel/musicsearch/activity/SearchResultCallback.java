/*
 * Loads the first search page: the songs under one key become the activity's listmap and a
 * MusicAdapter over that list, which rv then shows.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import com.ralverel.music.adapter.MusicAdapter;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The first page of the search: a new list in place of the old one, which ends the refresh. */
class SearchResultCallback implements HttpCallback {

    private final SearchDetailActivity activity;

    SearchResultCallback(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new SearchResponseType().getType());
        activity.listmap = gson.fromJson(gson.toJson(map.get(SearchDetailActivity.stringDecrypt("", 80))),
                new SearchSongListType().getType());
        // The adapter is built on the same listmap the activity keeps, which SearchMoreCallback
        // later appends to before notifying this adapter.
        activity.musicAdapter = new MusicAdapter(activity.listmap);
        activity.binding.rv.setAdapter(activity.musicAdapter);
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(IOException e) {
        // On failure the refresh ends as failed and the earlier results stay in place.
        activity.binding.srl.finishRefresh(false);
    }
}
