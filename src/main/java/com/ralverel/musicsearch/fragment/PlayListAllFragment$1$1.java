package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PlayListAllFragment$1$1 extends TypeToken<HashMap<String, Object>> {
    public PlayListAllFragment$1$1() {}
}
