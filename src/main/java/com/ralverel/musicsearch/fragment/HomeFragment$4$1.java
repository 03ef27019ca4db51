package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HomeFragment$4$1 extends TypeToken<HashMap<String, Object>> {
    public HomeFragment$4$1() {}
}
