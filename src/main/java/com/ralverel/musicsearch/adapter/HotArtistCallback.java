/*
 * Parses the hot artist answer, takes the array under one key and sets a HotArtistAdapter over it
 * on the header's rv.
 */
package com.ralverel.musicsearch.adapter;

import com.google.gson.Gson;
import com.ralverel.musicsearch.databinding.ItemHomeHeaderBinding;

import java.io.IOException;
import java.util.HashMap;

import http.HttpCallback;

/** The home header's row under the banner: the hot artists. */
class HotArtistCallback implements HttpCallback {

    private final ItemHomeHeaderBinding binding;

    HotArtistCallback(ItemHomeHeaderBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onResponse(String body) {
        Gson gson = new Gson();
        HashMap<String, Object> map = gson.fromJson(body, new HotArtistResponseType().getType());
        binding.rv.setAdapter(new HotArtistAdapter(gson.fromJson(gson.toJson(map.get(HomeSongListAdapter.stringDecrypt("", 46))),
                new HotArtistListType().getType())));
    }

    @Override
    public void onFailure(IOException e) {
        // On failure rv is left untouched and the error is only printed.
        e.printStackTrace();
    }
}
