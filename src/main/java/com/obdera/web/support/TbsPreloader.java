package com.obdera.web.support;

import android.os.Handler;
import android.os.Looper;

import com.obdera.dlconfig.config.AppConfig2;
import com.tencent.smtt.sdk.WebView;

/**
 * Warms up the X5 WebView once, when the main thread is next idle, so the first web page opens
 * without loading the core.
 */
public class TbsPreloader {

    private static boolean preloaded;

    public static void preload() {
        if (preloaded) {
            return;
        }
        preloaded = true;
        new Handler(Looper.getMainLooper()).post(() -> Looper.myQueue().addIdleHandler(() -> {
            WebView webView = new WebView(AppConfig2.getApplicationContext());
            webView.destroy();
            return false;
        }));
    }
}
