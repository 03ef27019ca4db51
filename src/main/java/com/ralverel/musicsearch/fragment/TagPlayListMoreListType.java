/*
 * A Gson token for a tag's next playlists, a list of string-keyed maps.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class TagPlayListMoreListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    TagPlayListMoreListType() {
    }
}
