package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListFragment$2$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    PlayListFragment$2$3() {
    }
}
