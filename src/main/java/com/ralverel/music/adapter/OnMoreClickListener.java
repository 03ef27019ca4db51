package com.ralverel.music.adapter;

import java.util.HashMap;

/** The "more" button of a song in a list. */
public interface OnMoreClickListener {

    void onMoreClick(HashMap hashMap);
}
