/*
 * Ties WallpaperPageCallback to WallpaperTwoActivity's views and listmap1 in append mode,
 * extending the horizontal list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperTwoActivity's next page of horizontal wallpapers. */
public class LoadMoreHorizontalCallback extends WallpaperPageCallback {

    public LoadMoreHorizontalCallback(WallpaperTwoActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperTwoActivity.getListmap1(owner), WallpaperTwoActivity.stringDecrypt("", 114), true);
    }
}
