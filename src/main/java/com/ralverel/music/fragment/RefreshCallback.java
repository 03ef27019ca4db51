/*
 * Replaces a PlayListFragment's list with the first page of the answer, shows it through a new
 * PlayListAdapter and ends the refresh.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.PlayListAdapter;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import java.io.IOException;

import http.HttpCallback;

/** The first entries of a tag's playlists: they replace the list. */
public class RefreshCallback implements HttpCallback {

    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    public RefreshCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onResponse(String body) {
        // Stored on the fragment, because LoadMoreCallback later appends its pages to this same
        // list.
        PlayListFragment.setListmap(fragment, MusicSearchActivity.parseList(body, PlayListFragment.stringDecrypt("", 17)));
        binding.rv.setAdapter(new PlayListAdapter(PlayListFragment.getListmap(fragment)));
        binding.srl.finishRefresh();
        // Clears no-more-data, so load-more runs again after a refresh.
        binding.srl.setNoMoreData(false);
    }

    @Override
    public void onFailure(IOException e) {
        // A failure ends the refresh as failed and keeps the current list.
        binding.srl.finishRefresh(false);
    }
}
