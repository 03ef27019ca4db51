/*
 * Parses the recommended playlists, puts a header entry in front and shows them all through
 * MusicPlayListAdapter, hiding the loading indicator on both paths.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.MusicPlayListAdapter;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** The recommended playlists: shown under the header row (position 0) that leads to all playlists. */
public class PlayListCallback implements HttpCallback {

    private final MusicTwoFragment fragment;

    public PlayListCallback(MusicTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String body) {
        UiHelper.dismissLoading();
        // Even an answer parseList cannot use yields a list here, so the header row still shows.
        ArrayList<HashMap<String, Object>> list = MusicSearchActivity.parseList(body, MusicTwoFragment.stringDecrypt("", 73));
        // An empty map goes in at position 0 as the header row, which moves the playlists to
        // positions 1 onward. With 6 playlists the adapter gets 7 entries.
        list.add(0, new HashMap<>());
        fragment.binding.rv.setAdapter(new MusicPlayListAdapter(list));
    }

    @Override
    public void onFailure(IOException e) {
        UiHelper.dismissLoading();
        e.printStackTrace();
    }
}
