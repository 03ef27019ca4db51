package com.ralverel.musicsearch.fragment;

import java.util.ArrayList;
import java.util.HashMap;

/** Receives the playlists that HomeFragment.getPlayList asked for. */
interface PlayListListener {

    void onPlayList(ArrayList<HashMap<String, Object>> playlists);
}
