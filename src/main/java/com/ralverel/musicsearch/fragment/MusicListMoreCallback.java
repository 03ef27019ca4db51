/*
 * Appends SearchDetailFragment's next page to the list and adapter that MusicListCallback stored,
 * then ends load more. A failure ends load more as failed. It reads the same key as the first
 * page.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** SearchDetailFragment's next page: its songs join the list. */
class MusicListMoreCallback implements HttpCallback {

    private final SearchDetailFragment fragment;

    MusicListMoreCallback(SearchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new SearchMoreResponseType().getType());
        // The entry is read back as a list of maps and appended in place to the stored list.
        SearchDetailFragment.getListmap(fragment).addAll(gson.fromJson(gson.toJson(map.get(SearchDetailFragment.stringDecrypt("", 83))),
                new SearchMoreSongListType().getType()));
        SearchDetailFragment.getMusicAdapter(fragment).notifyDataSetChanged();
        fragment.binding.srl.finishLoadMore();
    }

    @Override
    public void onFailure(IOException e) {
        fragment.binding.srl.finishLoadMore(false);
    }
}
