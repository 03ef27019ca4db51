/*
 * Stand-in for the video sniffer the app was built with (not served by any registry): loads the page with its
 * headers and params through the HTTP helper and hands the first video address found in it to the callback.
 */
package sniff;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.HttpCallback;
import http.HttpRequest;

public class SniffingVideoEenty {

    private static final Pattern VIDEO = Pattern.compile("https?://[^\"'\\s<>]+\\.(mp4|m3u8|flv|webm)[^\"'\\s<>]*");

    public String url;
    public Map<String, String> headers;
    public Map<String, String> params;

    public SniffingVideoEenty prepare() {
        return this;
    }

    /** The callback gets the first video address in the page, or a failure when the page holds none. */
    public void start(HttpCallback callback) {
        new HttpRequest(url, params, headers).build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(String body) {
                Matcher video = VIDEO.matcher(body);
                if (video.find()) {
                    callback.onResponse(video.group());
                } else {
                    callback.onFailure(new IOException("no video address in " + url));
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }
}
