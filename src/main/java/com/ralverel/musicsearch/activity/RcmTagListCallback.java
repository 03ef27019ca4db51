/*
 * Turns a tag list answer into tabs. It parses the JSON, takes the array under key, and for each
 * tag appends a PlayListFragment and a title to two parallel lists. It then sets a
 * ViewPager2Adapter over the fragments and links the TabLayout to the pager. The package
 * constructor wires in PlayListAllActivity's views and lists, and the protected one takes them
 * from any host.
 */
package com.ralverel.musicsearch.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.ralverel.musicsearch.adapter.ViewPager2Adapter;
import com.ralverel.musicsearch.fragment.PlayListFragment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** The playlist tags: one tab each, whose page is a PlayListFragment of that tag's playlists. */
public class RcmTagListCallback implements HttpCallback {

    private final FragmentActivity host;
    private final TabLayout tab;
    private final ViewPager2 viewPager;
    /**
     * Tab titles, where index i names the fragment at index i in fragments.
     */
    private final ArrayList<String> strings;
    private final ArrayList<Fragment> fragments;
    /**
     * Used twice: to find the tag array in the answer, and to read each tag's name.
     */
    private final String key;
    private final Type mapType;
    private final Type listType;

    @SuppressWarnings("unchecked")
    RcmTagListCallback(PlayListAllActivity activity) {
        // The lists come from the activity, so the fragments and titles added here are the
        // activity's own.
        this(activity, activity.binding.tab, activity.binding.viewPager, PlayListAllActivity.getStrings(activity),
                PlayListAllActivity.getFragments(activity), PlayListAllActivity.stringDecrypt("", 80),
                new PlayListTagsResponseType().getType(), new PlayListTagListType().getType());
    }

    protected RcmTagListCallback(FragmentActivity host, TabLayout tab, ViewPager2 viewPager, ArrayList<String> strings,
                                 ArrayList<Fragment> fragments, String key, Type mapType, Type listType) {
        this.host = host;
        this.tab = tab;
        this.viewPager = viewPager;
        this.strings = strings;
        this.fragments = fragments;
        this.key = key;
        this.mapType = mapType;
        this.listType = listType;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, mapType);
        ArrayList<HashMap<String, Object>> tags = gson.fromJson(gson.toJson(map.get(key)), listType);
        for (HashMap<String, Object> tag : tags) {
            Bundle arguments = new Bundle();
            // A tag without the key yields the text null, since String.valueOf turns a null value
            // into that text.
            arguments.putString(PlayListFragment.stringDecrypt("", 61), String.valueOf(tag.get(key)));
            PlayListFragment fragment = new PlayListFragment();
            fragment.setArguments(arguments);
            fragments.add(fragment);
            // Added in the same step as the fragment, so titles and pages stay aligned by index.
            strings.add(String.valueOf(tag.get(key)));
        }
        // Set only after the loop, so the adapter and the mediator see every tag. A second answer
        // would append to the same lists and set a fresh adapter over all of them.
        viewPager.setAdapter(new ViewPager2Adapter(host, fragments));
        new TabLayoutMediator(tab, viewPager, (tab, position) -> tab.setText(strings.get(position))).attach();
    }

    @Override
    public void onFailure(IOException e) {
        // On failure no tabs are made; the error is only printed.
        e.printStackTrace();
    }
}
