/*
 * Ties WallpaperPageCallback to WallpaperTwoActivity's views and listmap in replace mode, clearing
 * and refilling the vertical list.
 */
package com.ralverel.musicsearch.activity;

/** WallpaperTwoActivity's first page of vertical wallpapers. */
public class RefreshVerticalCallback extends WallpaperPageCallback {

    public RefreshVerticalCallback(WallpaperTwoActivity owner) {
        super(owner.binding.rv, owner.binding.srl, WallpaperTwoActivity.getListmap(owner), WallpaperTwoActivity.stringDecrypt("", 114), false);
    }
}
