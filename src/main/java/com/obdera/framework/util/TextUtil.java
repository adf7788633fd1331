/*
 * Provides null-tolerant string checks and a helper that appends query parameters to a URL, built
 * on Android's Uri and URLUtil.
 */
package com.obdera.framework.util;

import android.net.Uri;
import android.webkit.URLUtil;

import java.util.Map;

public class TextUtil {

    public static boolean isEmpty(String str) {
        // A string of only spaces counts as not empty here; isBlank treats it as empty.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null返回null，否则去掉首尾空白
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    /**
     * url后拼接参数，参数值经过编码
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (url == null || params == null) {
            // A null url returns null, and a null map returns the url unchanged.
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }
}
