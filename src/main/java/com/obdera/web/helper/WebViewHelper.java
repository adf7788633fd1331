package com.obdera.web.helper;

import com.tencent.smtt.sdk.WebSettings;
import com.obdera.web.widget.X5WebView;

public class WebViewHelper {

    /**
     * The settings every page needs: JavaScript, DOM storage, pages fitted to the screen, UTF-8.
     */
    public static void initSettings(X5WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
