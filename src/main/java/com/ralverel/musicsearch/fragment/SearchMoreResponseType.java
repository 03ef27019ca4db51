/*
 * A Gson token for a search's next-page answer, a string-keyed map.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SearchMoreResponseType extends TypeToken<HashMap<String, Object>> {
    public SearchMoreResponseType() {}
}
