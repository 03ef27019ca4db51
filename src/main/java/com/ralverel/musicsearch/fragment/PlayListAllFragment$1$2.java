package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PlayListAllFragment$1$2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public PlayListAllFragment$1$2() {}
}
