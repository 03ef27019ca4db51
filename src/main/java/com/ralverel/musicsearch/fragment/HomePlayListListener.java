package com.ralverel.musicsearch.fragment;

import com.ralverel.musicsearch.adapter.HomeSongListAdapter;
import com.ralverel.musicsearch.databinding.FragmentHomeBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** HomeFragment's playlists, listed under the header row (position 0) with the banner and the way to all playlists. */
class HomePlayListListener implements PlayListListener {

    private final FragmentHomeBinding binding;

    HomePlayListListener(FragmentHomeBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onPlayList(ArrayList<HashMap<String, Object>> playlists) {
        playlists.add(0, new HashMap<>());
        binding.rv.setAdapter(new HomeSongListAdapter(playlists));
    }
}
