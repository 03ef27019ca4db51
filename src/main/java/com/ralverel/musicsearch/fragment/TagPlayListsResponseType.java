/*
 * A Gson token for a tag's first-page answer, a string-keyed map.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class TagPlayListsResponseType extends TypeToken<HashMap<String, Object>> {
    TagPlayListsResponseType() {
    }
}
