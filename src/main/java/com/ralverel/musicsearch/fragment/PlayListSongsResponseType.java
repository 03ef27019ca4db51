/*
 * A Gson token for a playlist's songs answer, a string-keyed map.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListSongsResponseType extends TypeToken<HashMap<String, Object>> {
    PlayListSongsResponseType() {
    }
}
