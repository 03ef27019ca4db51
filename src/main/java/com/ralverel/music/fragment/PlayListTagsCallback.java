/*
 * Builds PlayListAllFragment's tabs from the tag answer. Each tag becomes a PlayListFragment whose
 * arguments carry the tag's value, and a tab title from that same value. The fragments and titles
 * go into lists the host fragment owns, and these must grow in step for the mediator's title
 * lookup by position.
 */
package com.ralverel.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.ralverel.music.activity.MusicSearchActivity;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** The playlist tags: one tab each, showing that tag's playlists in a PlayListFragment. */
public class PlayListTagsCallback implements HttpCallback {

    private final PlayListAllFragment fragment;

    public PlayListTagsCallback(PlayListAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String body) {
        UiHelper.dismissLoading();
        ArrayList<String> strings = PlayListAllFragment.getStrings(fragment);
        ArrayList<Fragment> fragments = PlayListAllFragment.getFragments(fragment);
        // Each entry adds exactly one fragment and one title, so fragments.get(i) and
        // strings.get(i) belong to the same tag.
        for (HashMap<String, Object> tag : MusicSearchActivity.parseList(body, PlayListAllFragment.stringDecrypt("", 58))) {
            Bundle arguments = new Bundle();
            // The child PlayListFragment reads its tag from this argument key.
            arguments.putString(PlayListFragment.stringDecrypt("", 17), String.valueOf(tag.get(PlayListAllFragment.stringDecrypt("", 58))));
            PlayListFragment playListFragment = new PlayListFragment();
            playListFragment.setArguments(arguments);
            fragments.add(playListFragment);
            strings.add(String.valueOf(tag.get(PlayListAllFragment.stringDecrypt("", 58))));
        }
        // The adapter and mediator are set only after every tag is added, so the tab count matches
        // the fragment count from the start; the host fragment's context serves as the adapter's
        // host.
        fragment.binding.viewPager.setAdapter(new ViewPager2Adapter(fragment.context, fragments));
        new TabLayoutMediator(fragment.binding.tab, fragment.binding.viewPager, (tab, position) -> tab.setText(strings.get(position))).attach();
    }

    @Override
    public void onFailure(IOException e) {
        UiHelper.dismissLoading();
        e.printStackTrace();
    }
}
