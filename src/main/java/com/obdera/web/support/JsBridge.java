package com.obdera.web.support;

import com.obdera.web.widget.X5WebView;

/**
 * The object a web page reaches through its JavaScript interface; pages add their own
 * {@code @JavascriptInterface} methods.
 */
public class JsBridge {

    protected X5WebView webView;

    public JsBridge(X5WebView webView) {
        this.webView = webView;
    }
}
