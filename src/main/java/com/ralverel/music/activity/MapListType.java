/*
 * Carries the generic list-of-maps type that parseList hands to Gson.
 */
package com.ralverel.music.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MapListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public MapListType() {
    }
}
