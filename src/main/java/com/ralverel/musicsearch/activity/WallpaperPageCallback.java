/*
 * Applies one page of wallpaper results to a shared list. In refresh mode it clears and refills
 * that list and sets a fresh WallpaperAdapter; in load-more mode it appends and notifies the
 * existing adapter of the new range.
 */
package com.ralverel.musicsearch.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.musicsearch.adapter.WallpaperAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** A page of wallpapers: it replaces (refresh) or extends (load more) the list that rv shows; a tap opens the photo. */
public class WallpaperPageCallback implements HttpCallback {

    private final RecyclerView rv;
    private final RefreshLayout srl;
    /**
     * The caller's list, changed in place so the activity's reference stays the one on screen.
     */
    private final ArrayList<HashMap<String, Object>> list;
    private final String key;
    private final boolean more;

    WallpaperPageCallback(RecyclerView rv, RefreshLayout srl, ArrayList<HashMap<String, Object>> list, String key, boolean more) {
        this.rv = rv;
        this.srl = srl;
        this.list = list;
        this.key = key;
        this.more = more;
    }

    @Override
    public void onResponse(String body) {
        ArrayList<HashMap<String, Object>> page = WallpaperListCallback.list(body, key);
        if (more) {
            list.addAll(page);
            // Expects rv to have an adapter from an earlier refresh. With 20 items and a page of
            // 10, the list grows to 30 and rows 20 to 29 are reported as inserted.
            rv.getAdapter().notifyItemRangeInserted(list.size() - page.size(), page.size());
            srl.finishLoadMore();
        } else {
            list.clear();
            list.addAll(page);
            rv.setAdapter(new WallpaperAdapter(list, key, PhotoViewActivity.class, PhotoViewActivity.stringDecrypt("", 86)));
            srl.finishRefresh();
        }
    }

    @Override
    public void onFailure(IOException e) {
        // The failure is reported on the same kind of load the callback was made for.
        if (more) {
            srl.finishLoadMore(false);
        } else {
            srl.finishRefresh(false);
        }
    }
}
