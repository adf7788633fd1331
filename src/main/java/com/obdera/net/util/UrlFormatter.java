/*
 * Inner whitespace is kept, and callers never get null back.
 */
package com.obdera.net.util;

/**
 * 地址整理：null转为空串并去掉首尾空白
 */
public class UrlFormatter {

    public static String format(String url) {
        return url == null ? "" : url.trim();
    }
}
