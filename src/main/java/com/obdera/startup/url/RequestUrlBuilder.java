/*
 * appendQueryParameter percent-encodes each key and value; the result joins the pairs with '&' in
 * the map's order, without a leading '?'.
 */
package com.obdera.startup.url;

import android.net.Uri;

import com.obdera.startup.param.RequestParams;

import java.util.Map;

/**
 * 将参数拼成编码后的查询串
 */
public class RequestUrlBuilder {

    public static String build(RequestParams params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }
}
