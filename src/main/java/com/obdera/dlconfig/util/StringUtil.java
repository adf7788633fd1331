/*
 * String helpers: null and blank tests, a heuristic garbled-text check that DeviceInfo applies to
 * device ids and IMEIs, zero-padding, appending query parameters with Uri.Builder, and reading or
 * replacing a URL host with java.net.URL. isBlank treats only space, tab, CR and LF as blank,
 * while isEmptyTrimmed trims every character up to U+0020.
 */
package com.obdera.dlconfig.util;

import android.net.Uri;
import android.text.TextUtils;

import java.lang.Character.UnicodeBlock;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String TAG = "com.obdera.dlconfig.a.c.s";

    /**
     * 空就返回空串
     */
    public static String nullToEmpty(String str) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * 非空判断
     */
    public static boolean isNotEmpty(String str) {
        if (str != null && !"".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是乱码
     */
    public static boolean isGarbled(String logMsg) {
        // Blank input counts as garbled. Whitespace runs and then \p{P} punctuation are removed.
        // The text is garbled when more than 40% of the remaining characters are neither letters,
        // digits nor in the CJK blocks; for example, "ab$$$" gives 3/5 = 0.6, which is true, and
        // "abc$" gives 0.25, which is false.
        try {
            if (isBlank(logMsg)) {
                return true;
            }
            Pattern p = Pattern.compile("\\s*|t*|r*|n*");
            Matcher m = p.matcher(logMsg);
            String after = m.replaceAll("");
            String after2 = after.replaceAll("\\p{P}", "");
            char[] ch = after2.trim().toCharArray();
            float chLength = ch.length;
            float count = 0;
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                if (!((Character.isLetterOrDigit(c) || isCjkOrPunctuation(c)))) {
                    count = count + 1;
                }
            }
            // Input made only of punctuation, such as "!!", leaves zero characters; 0/0 is NaN,
            // which fails the > 0.4 test, so it is reported as not garbled.
            float result = count / chLength;
            if (result > 0.4) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception during the check counts as garbled.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 判断是否是空白字符
     */
    public static boolean isBlank(String str) {
        // Null or empty returns true; any character other than the four listed makes the string
        // non-blank.
        if (str != null && !"".equals(str)) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是否是中文字符或标点
     */
    public static boolean isCjkOrPunctuation(char c) {
        // Besides CJK ideographs, the accepted blocks include general punctuation, CJK symbols and
        // the halfwidth/fullwidth forms, such as fullwidth Latin letters.
        Character.UnicodeBlock block = UnicodeBlock.of(c);
        return (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == UnicodeBlock.GENERAL_PUNCTUATION
                || block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    /**
     * Keeps the last four characters after left-padding with zeros: "7" gives "0007", and "12345"
     * gives "2345".
     */
    public static String padToFourDigits(String str) {
        str = "0000" + str;
        return str.substring(str.length() - 4);
    }

    /**
     * 连接拼接字符串
     */
    public static String appendParams(String url, Map<String, String> params) {
        // If either argument is null, the url comes back unchanged. Keys and values are encoded by
        // appendQueryParameter and appended in the map's iteration order.
        if (url != null && params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            Set<Map.Entry<String, String>> paramSet = params.entrySet();
            Iterator<Map.Entry<String, String>> it = paramSet.iterator();

            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                builder.appendQueryParameter(key, value);
            }
            return builder.toString();
        }
        return url;
    }

    public static String appendWeakParams(String url, WeakHashMap<String, Object> params) {
        if (url != null && params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            Set<Map.Entry<String, Object>> paramSet = params.entrySet();
            Iterator<Map.Entry<String, Object>> it = paramSet.iterator();

            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                // String.valueOf turns a null value into the text "null".
                builder.appendQueryParameter(key, String.valueOf(value));
            }
            return builder.toString();
        }
        return url;
    }

    public static String replaceHost(String url, String host2) {
        String host1 = "";
        try {
            URL url1 = new URL(url);
            host1 = url1.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (isBlank(host1) || isBlank(host2)) {
            return "";
        }
        return url.replaceFirst(host1, host2);
    }

    /**
     * Returns "" for a URL that cannot be parsed.
     */
    public static String getHost2(String url) {
        String host = "";
        try {
            host = new java.net.URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    public static boolean isEmptyTrimmed(String text) {
        return text == null || text.trim().length() == 0;
    }

}
