/*
 * Parses one page of the app list. The answer's entry under the key is turned back into JSON and
 * read again as a list of maps, then appended to the shared listMap. Page 0 sets a new adapter
 * over that list and ends the refresh; any other page notifies the existing adapter and ends load
 * more. On failure the layout notice is shown, and the matching refresh or load more is ended as
 * failed.
 */
package com.ralverel.musicsearch.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralverel.musicsearch.adapter.AppListAdapter;
import com.ralverel.musicsearch.databinding.FragmentAppListBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** A page of AppListFragment's list (0 the first, 1 the next): its entries join the list that the adapter shows. */
public class AppListPageCallback implements HttpCallback {

    /**
     * Owned by the fragment; this callback appends to it and never clears it.
     */
    private final ArrayList<HashMap<String, Object>> listMap;
    private final String key;
    private final FragmentAppListBinding binding;
    private final int page;

    public AppListPageCallback(AppListFragment fragment, FragmentAppListBinding binding, int page) {
        // Takes the list and the key from AppListFragment; LanzouResponseCallback supplies its own
        // through the package constructor.
        this(fragment.listMap, AppListFragment.stringDecrypt("", 3), binding, page);
    }

    AppListPageCallback(ArrayList<HashMap<String, Object>> listMap, String key, FragmentAppListBinding binding, int page) {
        this.listMap = listMap;
        this.key = key;
        this.binding = binding;
        this.page = page;
    }

    @Override
    public void onResponse(String body) {
        HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // The first parse leaves the entry as generic JSON values, so it is written out and read
        // back to get a list of string-keyed maps.
        listMap.addAll(new Gson().fromJson(new Gson().toJson(map.get(key)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType()));
        // listMap is not cleared here, so any clearing before a refresh is up to the caller.
        if (page == 0) {
            binding.rv.setAdapter(new AppListAdapter(listMap));
            binding.srl.finishRefresh();
        } else {
            binding.rv.getAdapter().notifyDataSetChanged();
            binding.srl.finishLoadMore();
        }
    }

    @Override
    public void onFailure(IOException e) {
        binding.layout.setVisibility(View.VISIBLE);
        // The adapter is null if no first page has succeeded yet.
        if (binding.rv.getAdapter() != null) {
            binding.rv.getAdapter().notifyDataSetChanged();
        }
        if (page == 0) {
            binding.srl.finishRefresh(false);
        } else {
            binding.srl.finishLoadMore(false);
        }
    }
}
