package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListDetailFragment$1$1 extends TypeToken<HashMap<String, Object>> {
    PlayListDetailFragment$1$1() {
    }
}
