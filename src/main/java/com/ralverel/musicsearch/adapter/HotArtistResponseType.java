/*
 * Gson type token that keeps one string-keyed map's generic types.
 */
package com.ralverel.musicsearch.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HotArtistResponseType extends TypeToken<HashMap<String, Object>> {}
