package com.ralverel.musicsearch.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListDetailActivity$2$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    PlayListDetailActivity$2$2() {
    }
}
