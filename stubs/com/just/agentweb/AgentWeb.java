/*
 * Stand-in for AgentWeb (io.github.justson:agentweb-core, not served): the builder calls BrowserActivity makes,
 * handed on to an android.webkit.WebView in the given parent. The progress indicator is left out; a plain
 * WebView opens no other app by itself, which is what OpenOtherPageWays.DISALLOW and interceptUnkownUrl ask.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {

    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private WebView webView;

    public static AgentWeb with(Activity activity) {
        return new AgentWeb();
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.params = params;
        return this;
    }

    public AgentWeb useDefaultIndicator(int color) {
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        webViewClient = client;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        return this;
    }

    public AgentWeb setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /** Puts the web view in its parent, with the clients and the settings AgentWeb gives by default. */
    public AgentWeb createAgentWeb() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        parent.addView(webView, params);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Goes back a page in the web view; false when it has no page to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }
}
