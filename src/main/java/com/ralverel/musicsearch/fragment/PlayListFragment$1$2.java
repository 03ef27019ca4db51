/*
 * Gson type token that keeps the HashMap<String, Object> type for deserializing.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListFragment$1$2 extends TypeToken<HashMap<String, Object>> {
    PlayListFragment$1$2() {
    }
}
