package com.ralverel.musicsearch.activity;

/** WallpaperTwoActivity's wallpapers when it opens: the first vertical page. */
public class InitialLoadCallback extends RefreshVerticalCallback {

    public InitialLoadCallback(WallpaperTwoActivity owner) {
        super(owner);
    }
}
