/*
 * Ties WallpaperPageCallback to WallpaperSearchActivity's views and listmap in replace mode,
 * clearing and refilling the vertical list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperSearchActivity's first page of vertical results. */
public class VerticalRefreshCallback extends WallpaperPageCallback {

    public VerticalRefreshCallback(WallpaperSearchActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperSearchActivity.getListmap(owner), WallpaperSearchActivity.stringDecrypt("", 31), false);
    }
}
