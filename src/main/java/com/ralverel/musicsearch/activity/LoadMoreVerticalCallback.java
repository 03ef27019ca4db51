/*
 * Ties WallpaperPageCallback to WallpaperTwoActivity's views and listmap in append mode, extending
 * the vertical list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperTwoActivity's next page of vertical wallpapers. */
public class LoadMoreVerticalCallback extends WallpaperPageCallback {

    public LoadMoreVerticalCallback(WallpaperTwoActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperTwoActivity.getListmap(owner), WallpaperTwoActivity.stringDecrypt("", 114), true);
    }
}
