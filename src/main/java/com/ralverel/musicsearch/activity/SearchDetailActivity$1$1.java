package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SearchDetailActivity$1$1 extends TypeToken<HashMap<String, Object>> {
    SearchDetailActivity$1$1() {
    }
}
