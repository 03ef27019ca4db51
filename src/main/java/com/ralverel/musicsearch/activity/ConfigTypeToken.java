package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// The type representing the token for the config

class ConfigTypeToken extends TypeToken<HashMap<String, Object>> {
}
