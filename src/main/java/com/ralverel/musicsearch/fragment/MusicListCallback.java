/*
 * Builds a song list from one answer. The entry under the key is read back as a list of maps and
 * shown on rv through a new MusicAdapter. The constructor used picks the key, the two Gson tokens
 * and whether search is set. With search set, the list and the adapter are also stored in
 * SearchDetailFragment for MusicListMoreCallback, and the refresh is ended. Without it, as for
 * PlayListDetailFragment, a failure does nothing.
 */
package com.ralverel.musicsearch.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralverel.music.adapter.MusicAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** Songs in a new list: SearchDetailFragment's first page (which ends its refresh) or PlayListDetailFragment's playlist. */
class MusicListCallback implements HttpCallback {

    /**
     * Null in the playlist case; every search-only step checks it first.
     */
    private final SearchDetailFragment search;
    private final RecyclerView rv;
    private final String key;
    private final Type mapType;
    private final Type listType;

    MusicListCallback(SearchDetailFragment fragment) {
        this(fragment, fragment.binding.rv, SearchDetailFragment.stringDecrypt("", 83),
                new SearchResponseType().getType(), new SearchSongListType().getType());
    }

    MusicListCallback(PlayListDetailFragment fragment) {
        this(null, fragment.binding.rv, PlayListDetailFragment.stringDecrypt("", 24),
                new PlayListSongsResponseType().getType(), new PlayListSongListType().getType());
    }

    private MusicListCallback(SearchDetailFragment search, RecyclerView rv, String key, Type mapType, Type listType) {
        this.search = search;
        this.rv = rv;
        this.key = key;
        this.mapType = mapType;
        this.listType = listType;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, mapType);
        ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(key)), listType);
        MusicAdapter adapter = new MusicAdapter(list);
        rv.setAdapter(adapter);
        if (search != null) {
            // Stored so that MusicListMoreCallback appends to this same list and notifies this
            // same adapter.
            SearchDetailFragment.setListmap(search, list);
            SearchDetailFragment.setMusicAdapter(search, adapter);
            search.binding.srl.finishRefresh();
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (search != null) {
            search.binding.srl.finishRefresh(false);
        }
    }
}
