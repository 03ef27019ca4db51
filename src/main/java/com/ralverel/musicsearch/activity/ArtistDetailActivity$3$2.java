/*
 * Gson type token that keeps the HashMap<String,Object> type so JSON objects can become maps.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ArtistDetailActivity$3$2 extends TypeToken<HashMap<String,Object>> {}
