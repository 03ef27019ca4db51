/*
 * Ties WallpaperPageCallback to WallpaperSearchActivity's views and listmap1, in replace mode, so
 * the horizontal list is cleared and refilled.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperSearchActivity's first page of horizontal results. */
public class HorizontalRefreshCallback extends WallpaperPageCallback {

    public HorizontalRefreshCallback(WallpaperSearchActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperSearchActivity.getListmap1(owner), WallpaperSearchActivity.stringDecrypt("", 31), false);
    }
}
