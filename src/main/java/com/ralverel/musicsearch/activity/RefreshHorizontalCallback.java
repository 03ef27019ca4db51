/*
 * Ties WallpaperPageCallback to WallpaperTwoActivity's views and listmap1 in replace mode,
 * clearing and refilling the horizontal list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperTwoActivity's first page of horizontal wallpapers. */
public class RefreshHorizontalCallback extends WallpaperPageCallback {

    public RefreshHorizontalCallback(WallpaperTwoActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperTwoActivity.getListmap1(owner), WallpaperTwoActivity.stringDecrypt("", 114), false);
    }
}
