/*
 * Keeping '%' unencoded lets existing escapes like %20 pass through unchanged.
 */
package com.obdera.net.util;

import android.net.Uri;

/**
 * 下载地址编码：只编码地址中不允许出现的字符（如中文和空格），保留地址结构和已编码的部分
 */
public class UrlEncoder {
    private static final String ALLOWED = ":/?#[]@!$&'()*+,;=-._~%";

    public static String encode(String url) {
        return Uri.encode(url, ALLOWED);
    }
}
