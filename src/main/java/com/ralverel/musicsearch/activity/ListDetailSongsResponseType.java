/*
 * Gson type token reading a JSON object into a String-keyed HashMap.
 */
package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ListDetailSongsResponseType extends TypeToken<HashMap<String, Object>> {}
