/*
 * Parses the daily answer as an untyped map and takes its list under the key from stringDecrypt
 * with 109. It then sets the first element's value under that same key as the subtitle of
 * binding.ctl. A failure is only printed.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCallback;

/** HomeOneFragment's daily request: the first entry of the answer becomes the page's subtitle. */
public class DayNewCallback implements HttpCallback {

    private final HomeOneFragment fragment;

    public DayNewCallback(HomeOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String body) {
        HashMap<?, ?> map = new Gson().fromJson(body, HashMap.class);
        // The list and the subtitle value are read with the same key, argument 109.
        List<Map<?, ?>> list = (List<Map<?, ?>>) map.get(HomeOneFragment.stringDecrypt("", 109));
        fragment.binding.ctl.setSubtitle(String.valueOf(list.get(0).get(HomeOneFragment.stringDecrypt("", 109))));
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
