/*
 * Captures the generic type ArrayList<HashMap<String, Object>> for Gson, which erasure would
 * otherwise lose.
 */
package com.ralverel.musicsearch.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeSongListAdapter$1$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {}
