/*
 * Receives a video address and plays it. For source 0 the body is JSON, and the address is read
 * from the first item of the list under a key. For any other source the body is the address
 * itself. Every outcome closes the loading display.
 */
package com.ralverel.musicsearch.activity;

import android.widget.Toast;

import com.ralverel.musicsearch.utils.UiHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import http.HttpCallback;

/** ShortVideoActivity's video address, from the API's answer (0) or the sniffer's result (1), played in the video view. */
public class VideoUrlCallback implements HttpCallback {

    private final int source;
    private final ShortVideoActivity owner;

    public VideoUrlCallback(int source, ShortVideoActivity owner) {
        this.source = source;
        this.owner = owner;
    }

    @Override
    public void onResponse(String body) {
        String url = body;
        if (source == 0) {
            ArrayList<HashMap<String, Object>> videos = WallpaperListCallback.list(body, ShortVideoActivity.stringDecrypt("", 115));
            // An empty list goes to onFailure with the body as the message, so the user sees the
            // same toast as after a network error.
            if (videos.isEmpty()) {
                onFailure(new IOException(body));
                return;
            }
            url = String.valueOf(videos.get(0).get(ShortVideoActivity.stringDecrypt("", 115)));
        }
        UiHelper.dismissLoading();
        owner.binding.videoview.setUrl(url);
        owner.binding.videoview.start();
    }

    @Override
    public void onFailure(IOException e) {
        UiHelper.dismissLoading();
        Toast.makeText(owner, ShortVideoActivity.stringDecrypt("", 115), Toast.LENGTH_SHORT).show();
    }
}
