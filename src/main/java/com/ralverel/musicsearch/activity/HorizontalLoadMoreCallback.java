/*
 * Ties WallpaperPageCallback to WallpaperSearchActivity's views and its listmap1, in append mode,
 * so each page extends the horizontal list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperSearchActivity's next page of horizontal results. */
public class HorizontalLoadMoreCallback extends WallpaperPageCallback {

    public HorizontalLoadMoreCallback(WallpaperSearchActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperSearchActivity.getListmap1(owner), WallpaperSearchActivity.stringDecrypt("", 31), true);
    }
}
