/*
 * Handles a PlayListFragment's load-more answer. The parsed page is kept in the fragment's
 * listmap1 and appended to its listmap, and the adapter is told of the inserted range. An empty
 * page marks the refresh layout as having no more data, and a failure ends the load as failed.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.databinding.FragmentPlaylistBinding;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpCallback;

/** The next entries of a tag's playlists: appended; none left ends loading more. */
public class LoadMoreCallback implements HttpCallback {

    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    public LoadMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onResponse(String body) {
        PlayListFragment.setListmap1(fragment, MusicSearchActivity.parseList(body, PlayListFragment.stringDecrypt("", 17)));
        ArrayList more = PlayListFragment.getListmap1(fragment);
        // parseList returns an empty list for an answer it cannot use, so a garbled answer also
        // stops further loading.
        if (more.isEmpty()) {
            binding.srl.finishLoadMoreWithNoMoreData();
            return;
        }
        PlayListFragment.getListmap(fragment).addAll(more);
        // The new rows start after the old ones. With 20 rows before and 10 new ones, the list
        // holds 30 and positions 20 to 29 are reported as inserted.
        binding.rv.getAdapter().notifyItemRangeInserted(PlayListFragment.getListmap(fragment).size() - more.size(), more.size());
        binding.srl.finishLoadMore();
    }

    @Override
    public void onFailure(IOException e) {
        // finishLoadMore(false) ends the load as failed and leaves the list as it was.
        binding.srl.finishLoadMore(false);
    }
}
