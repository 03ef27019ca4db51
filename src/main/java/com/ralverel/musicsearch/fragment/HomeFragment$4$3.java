package com.ralverel.musicsearch.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class HomeFragment$4$3 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public HomeFragment$4$3() {}
}
