/*
 * Appends a search's next page to the MusicListFragment's list in place, so the existing adapter
 * only needs the inserted range.
 */
package com.ralverel.music.fragment;

import com.ralverel.music.activity.MusicSearchActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** The next page of a search: appended to the list; an empty page ends loading more. */
public class SearchNextPageCallback implements HttpCallback {

    private final MusicListFragment fragment;

    public SearchNextPageCallback(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String body) {
        ArrayList<HashMap<String, Object>> page = MusicSearchActivity.parseList(body, MusicListFragment.stringDecrypt("", 29));
        // An empty page stops further loading. parseList also returns an empty page for an answer
        // it cannot use.
        if (page.isEmpty()) {
            fragment.binding.srl.finishLoadMoreWithNoMoreData();
            return;
        }
        // This is the same list the current adapter was built on in MusicListCallback, so a range
        // notification is enough.
        ArrayList<HashMap<String, Object>> listmap = MusicListFragment.getListmap(fragment);
        listmap.addAll(page);
        // With 30 rows before and 30 new ones, the list holds 60 and positions 30 to 59 are
        // reported as inserted.
        fragment.binding.rv.getAdapter().notifyItemRangeInserted(listmap.size() - page.size(), page.size());
        fragment.binding.srl.finishLoadMore();
    }

    @Override
    public void onFailure(IOException e) {
        // finishLoadMore(false) ends the load as failed and leaves the list untouched.
        fragment.binding.srl.finishLoadMore(false);
    }
}
