package com.ralverel.musicsearch.activity;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

/** BrowserActivity's web chrome client: the page's title shows under the toolbar's title. */
public class BrowserChromeClient extends WebChromeClient {

    private final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.binding.toolbar.setSubtitle(title);
    }
}
