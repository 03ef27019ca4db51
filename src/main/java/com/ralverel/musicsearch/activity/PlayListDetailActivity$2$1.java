package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListDetailActivity$2$1 extends TypeToken<HashMap<String, Object>> {
    PlayListDetailActivity$2$1() {
    }
}
