package com.obdera.g12emobile.utils;

/**
 * Addresses of pictures and files served over http are loaded over https.
 */
public class UrlUtils {

    public static String toHttps(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }
}
