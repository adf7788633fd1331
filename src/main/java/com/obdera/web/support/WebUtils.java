package com.obdera.web.support;

import android.content.Context;

import com.obdera.web.widget.X5WebView;
import com.pritaren.commonlib.utils.NetworkUtils;

import org.json.JSONObject;

public class WebUtils {

    /**
     * A page is reloaded only when the network is there.
     */
    public static boolean shouldReload(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Tells the page to reload its data, with the reason.
     */
    public static void notifyReload(X5WebView webView, String type) {
        webView.loadJavaScript("javascript:notifyReload(" + JSONObject.quote(type) + ")");
    }
}
