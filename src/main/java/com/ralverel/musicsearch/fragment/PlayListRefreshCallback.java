/*
 * Handles the first page of a tag's playlists. The entry under the key from stringDecrypt is read
 * back as a list of maps and replaces PlayListFragment's playlists. A new HomeListAdapter over
 * that list is set on rv, and then the refresh ends. A failure ends the refresh as failed and
 * leaves the old rows shown.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.Gson;
import com.ralverel.musicsearch.adapter.HomeListAdapter;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The tag's first playlists: they replace the list. */
class PlayListRefreshCallback implements HttpCallback {

    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    PlayListRefreshCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new TagPlayListsResponseType().getType());
        PlayListFragment.setPlaylists(fragment, gson.fromJson(gson.toJson(map.get(PlayListFragment.stringDecrypt("", 61))),
                new TagPlayListListType().getType()));
        // A new adapter is set on every success, so rows from before the refresh are not kept.
        binding.rv.setAdapter(new HomeListAdapter(PlayListFragment.getPlaylists(fragment)));
        binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(IOException e) {
        binding.srl.finishRefresh(false);
    }
}
