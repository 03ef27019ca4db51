package com.ralverel.music.activity;

import java.io.IOException;

import http.HttpCallback;

/** The charts (bang lists): each becomes an item of MusicSearchActivity's menu. */
class BangMenuCallback implements HttpCallback {

    private final MusicSearchActivity activity;

    BangMenuCallback(MusicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        activity.setBangList(body);
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
    }
}
