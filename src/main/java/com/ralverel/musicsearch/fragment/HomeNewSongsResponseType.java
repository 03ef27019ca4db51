/*
 * A Gson token for the new-songs answer, read as a string-keyed map.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeNewSongsResponseType extends TypeToken<HashMap<String, Object>> {
    public HomeNewSongsResponseType() {}
}
