/*
 * Drives a loading view from the X5 web view's load callbacks. onPageStarted clears the error flag
 * and shows the view. A received error sets the flag and calls onPageError, and onPageFinished
 * calls onPageLoaded only if no error came in since that start. onPageLoaded and onPageError each
 * hide the view, and both are public, so a subclass can override them to react to either outcome.
 */
package com.obdera.web.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.obdera.web.support.LoaderConfig;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Follows the state of a page load: the loading view shows while the page loads, then
 * onPageLoaded or, when the load failed, onPageError runs.
 */
public class PageStateClient extends WebViewClient {

    /**
     * A page's callback for the load states.
     */
    public interface PageCallback {
    }

    private final View loadingView;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so it covers only the current load.
     */
    private boolean error;
    private PageCallback pageCallback;
    private WebEventListener webEventListener;
    private LoaderConfig loaderConfig;

    public PageStateClient(Activity activity, View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        error = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // If a finish arrives after an error in the same load, this check keeps onPageLoaded from
        // running as well.
        if (!error) {
            onPageLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        error = true;
        onPageError();
    }

    public void onPageLoaded() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void onPageError() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void setPageCallback(PageCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public void setWebEventListener(WebEventListener webEventListener) {
        this.webEventListener = webEventListener;
    }

    public void setLoaderConfig(LoaderConfig loaderConfig) {
        this.loaderConfig = loaderConfig;
    }
}
