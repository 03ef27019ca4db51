/*
 * Replaces the MusicListFragment's song list with the parsed answer and shows it through a new
 * MusicAdapter.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.MusicAdapter;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;

import http.HttpCallback;

/** The songs of a search's first page or of a playlist: shown in the list. */
public class MusicListCallback implements HttpCallback {

    private final MusicListFragment fragment;

    public MusicListCallback(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String body) {
        UiHelper.dismissLoading();
        MusicListFragment.setListmap(fragment, MusicSearchActivity.parseList(body, MusicListFragment.stringDecrypt("", 29)));
        // A new adapter rather than an insert notification, because the whole list is replaced.
        fragment.binding.rv.setAdapter(new MusicAdapter(MusicListFragment.getListmap(fragment)));
        // Clears the no-more-data flag, so load-more works again for the new list after an earlier
        // one ran out.
        fragment.binding.srl.setNoMoreData(false);
    }

    @Override
    public void onFailure(IOException e) {
        UiHelper.dismissLoading();
        e.printStackTrace();
    }
}
