/*
 * Gives Gson the full generic type HashMap<String, Object>, which erasure would otherwise drop.
 */
package com.ralverel.musicsearch;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ConfigTypeToken extends TypeToken<HashMap<String, Object>> {
    public ConfigTypeToken() {}
}
