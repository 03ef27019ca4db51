/*
 * Gson type token reading a JSON array into String-keyed maps.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListTagListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
