/*
 * Loads wallpaper categories: the answer's list under one key becomes the activity's listmap and
 * is shown with a WallpaperAdapter whose tap opens WallpaperTwoActivity. It also holds list, the
 * JSON helper that the page and video callbacks reuse.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.adapter.WallpaperAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** WallpaperOneActivity's categories: listed in rv; a tap opens the category's wallpapers. */
public class WallpaperListCallback implements HttpCallback {

    private final WallpaperOneActivity owner;

    public WallpaperListCallback(WallpaperOneActivity owner) {
        this.owner = owner;
    }

    /** The list under key in a JSON answer. */
    static ArrayList<HashMap<String, Object>> list(String body, String key) {
        // Parsed in two steps: first the whole object becomes a map, then the value under key is
        // written back to JSON and read again as a typed list of maps.
        HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        return new Gson().fromJson(new Gson().toJson(map.get(key)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
    }

    @Override
    public void onResponse(String body) {
        WallpaperOneActivity.setListmap(owner, list(body, WallpaperOneActivity.stringDecrypt("", 110)));
        owner.binding.rv.setAdapter(new WallpaperAdapter(WallpaperOneActivity.getListmap(owner), WallpaperOneActivity.stringDecrypt("", 110),
                WallpaperTwoActivity.class, WallpaperTwoActivity.stringDecrypt("", 114)));
    }

    @Override
    public void onFailure(IOException e) {
        // On failure the list is left as it was and the error is only printed.
        e.printStackTrace();
    }
}
