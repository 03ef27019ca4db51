/*
 * Shows a message built from a tapped chart song's value under a key, anchored to the music
 * activity's root view.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.music.adapter.OnMoreClickListener;
import com.ralverel.musicsearch.utils.UiHelper;

import java.util.HashMap;

/** The "more" button of a chart's song: shows the song's text in a message. */
public class ChartSongMoreListener implements OnMoreClickListener {

    /**
     * Held to reach the fragment whose context and host activity the message needs.
     */
    public final BangListCallback owner;

    public ChartSongMoreListener(BangListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMoreClick(HashMap hashMap) {
        MusicListFragment musicListFragment = owner.fragment;
        // requireActivity is cast to MusicSearchActivity, so the fragment must be hosted by it; a
        // missing value shows as the text null.
        UiHelper.showMessage(musicListFragment.context, String.valueOf(hashMap.get(MusicListStrings.decrypt(""))), ((MusicSearchActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }
}
