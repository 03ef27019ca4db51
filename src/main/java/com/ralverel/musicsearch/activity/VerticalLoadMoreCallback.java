/*
 * Ties WallpaperPageCallback to WallpaperSearchActivity's views and listmap in append mode,
 * extending the vertical list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperSearchActivity's next page of vertical results. */
public class VerticalLoadMoreCallback extends WallpaperPageCallback {

    public VerticalLoadMoreCallback(WallpaperSearchActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperSearchActivity.getListmap(owner), WallpaperSearchActivity.stringDecrypt("", 31), true);
    }
}
