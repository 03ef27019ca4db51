/*
 * A Gson token for a tag's next-page answer, a string-keyed map.
 */
package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class TagPlayListsMoreResponseType extends TypeToken<HashMap<String, Object>> {
    TagPlayListsMoreResponseType() {
    }
}
