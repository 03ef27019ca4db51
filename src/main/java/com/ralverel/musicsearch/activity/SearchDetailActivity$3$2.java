package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class SearchDetailActivity$3$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    SearchDetailActivity$3$2() {
    }
}
