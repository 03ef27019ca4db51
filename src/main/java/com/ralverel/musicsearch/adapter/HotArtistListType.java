/*
 * Gson type token that keeps a list of string-keyed maps' generic types.
 */
package com.ralverel.musicsearch.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HotArtistListType extends TypeToken<ArrayList<HashMap<String, Object>>> {}
