/*
 * Handles a chart's answer. It hides the loading indicator and stores the parsed songs in the
 * MusicListFragment's list. It then shows them through MusicBangListAdapter, whose more buttons go
 * to ChartSongMoreListener.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.MusicBangListAdapter;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;

import http.HttpCallback;

/** The songs of a chart (bang list): shown ranked, each with its "more" button. */
public class BangListCallback implements HttpCallback {

    /**
     * Public so ChartSongMoreListener can reach the fragment's context and host activity.
     */
    public final MusicListFragment fragment;

    public BangListCallback(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String body) {
        UiHelper.dismissLoading();
        // The list is stored on the fragment and then read back, so the adapter shows the same
        // list the fragment keeps for later appends.
        MusicListFragment.setListmap(fragment, MusicSearchActivity.parseList(body, MusicListFragment.stringDecrypt("", 29)));
        MusicBangListAdapter adapter = new MusicBangListAdapter(MusicListFragment.getListmap(fragment));
        adapter.setOnMoreClickListener(new ChartSongMoreListener(this));
        fragment.binding.rv.setAdapter(adapter);
    }

    @Override
    public void onFailure(IOException e) {
        // The loading indicator is dismissed on both paths, so a failed request does not leave it
        // showing.
        UiHelper.dismissLoading();
        e.printStackTrace();
    }
}
