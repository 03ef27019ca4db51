/*
 * Handles the next page of PlayListFragment's tag playlists. The entry under the key from
 * stringDecrypt is read back as a list of maps, stored as morePlaylists, and appended to
 * playlists. The adapter is then notified and load more ends. A failure only ends load more as
 * failed.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.Gson;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The tag's next playlists: they join the list. */
class PlayListLoadMoreCallback implements HttpCallback {

    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    PlayListLoadMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new TagPlayListsMoreResponseType().getType());
        PlayListFragment.setMorePlaylists(fragment, gson.fromJson(gson.toJson(map.get(PlayListFragment.stringDecrypt("", 61))),
                new TagPlayListMoreListType().getType()));
        // Appends to the list that PlayListRefreshCallback set on the fragment.
        PlayListFragment.getPlaylists(fragment).addAll(PlayListFragment.getMorePlaylists(fragment));
        binding.rv.getAdapter().notifyDataSetChanged();
        binding.srl.finishLoadMore();
    }

    @Override
    public void onFailure(IOException e) {
        binding.srl.finishLoadMore(false);
    }
}
