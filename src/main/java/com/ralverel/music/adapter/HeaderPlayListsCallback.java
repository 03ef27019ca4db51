/*
 * Fills a header row's horizontal list with the playlists parsed from an answer, each shown
 * through MusicPlayListTwoAdapter.
 */
package com.ralverel.music.adapter;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.databinding.ItemMusicHeaderBinding;

import java.io.IOException;

import http.HttpCallback;

/** The header row's playlists: shown side by side in the header. */
public class HeaderPlayListsCallback implements HttpCallback {

    private final ItemMusicHeaderBinding binding;

    public HeaderPlayListsCallback(MusicPlayListAdapter adapter, ItemMusicHeaderBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onResponse(String body) {
        // parseList gives an empty list for an answer it cannot use, so the header then shows no
        // playlists.
        binding.rv.setAdapter(new MusicPlayListTwoAdapter(MusicSearchActivity.parseList(body, MusicPlayListAdapter.stringDecrypt("", 120))));
    }

    @Override
    public void onFailure(IOException e) {
        // A failure only logs, and the header's list keeps whatever adapter it already had.
        e.printStackTrace();
    }
}
