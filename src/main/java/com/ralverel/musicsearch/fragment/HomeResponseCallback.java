/*
 * Serves both home requests. Which constructor is used decides where the parsed entries go: to a
 * PlayListListener, or into binding.newRv through a NewSongAdapter. In both cases the answer's
 * entry under the key from HomeFragment.stringDecrypt is written out and read back as a list of
 * maps. A failure is only printed.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.Gson;
import com.ralverel.musicsearch.adapter.NewSongAdapter;
import com.ralverel.musicsearch.databinding.FragmentHomeBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** HomeFragment's lists: the playlists go to the listener, the new songs into the top row. */
class HomeResponseCallback implements HttpCallback {

    private final PlayListListener listener;
    private final FragmentHomeBinding binding;

    /**
     * Exactly one of listener and binding is set, and onResponse branches on whether listener is
     * null.
     */
    HomeResponseCallback(PlayListListener listener) {
        this.listener = listener;
        this.binding = null;
    }

    HomeResponseCallback(FragmentHomeBinding binding) {
        this.listener = null;
        this.binding = binding;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        // Both tokens describe the same map type, so this choice does not change the parse.
        HashMap<String, Object> map = gson.fromJson(body, listener != null ? new HomePlayListsResponseType().getType() : new HomeNewSongsResponseType().getType());
        ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(HomeFragment.stringDecrypt("", 13))), new HomeEntryListType().getType());
        if (listener != null) {
            listener.onPlayList(list);
        } else {
            binding.newRv.setAdapter(new NewSongAdapter(list));
        }
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
