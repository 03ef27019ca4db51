/*
 * Appends the next search page: the songs under one key of the answer join the activity's listmap,
 * the adapter is told its data changed, and the load-more ends.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The next page of the search: its songs join the list. */
class SearchMoreCallback implements HttpCallback {

    private final SearchDetailActivity activity;

    SearchMoreCallback(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new SearchMoreResponseType().getType());
        // Expects a first page to be loaded already, since it adds to the list and adapter that
        // SearchResultCallback set.
        activity.listmap.addAll(gson.fromJson(gson.toJson(map.get(SearchDetailActivity.stringDecrypt("", 80))),
                new SearchMoreSongListType().getType()));
        activity.musicAdapter.notifyDataSetChanged();
        activity.binding.srl.finishLoadMore();
    }

    @Override
    public void onFailure(IOException e) {
        // On failure the load-more ends as failed and the list is untouched.
        activity.binding.srl.finishLoadMore(false);
    }
}
