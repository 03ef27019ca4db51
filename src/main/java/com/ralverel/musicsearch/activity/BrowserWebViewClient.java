package com.ralverel.musicsearch.activity;

import com.just.agentweb.WebViewClient;

/** BrowserActivity's web view client: links open in the browser's own web view. */
public class BrowserWebViewClient extends WebViewClient {
}
