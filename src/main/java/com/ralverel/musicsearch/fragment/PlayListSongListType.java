/*
 * A Gson token for PlayListDetailFragment's songs, a list of string-keyed maps.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListSongListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    PlayListSongListType() {
    }
}
