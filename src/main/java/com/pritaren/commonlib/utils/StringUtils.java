/*
 * Null-or-blank test: trim() strips leading and trailing characters up to U+0020, so "  " counts
 * as empty.
 */
package com.pritaren.commonlib.utils;

public class StringUtils {

    /**
     * 判断一个字符串是否为空，为null或只含空白字符时返回true，否则返回false
     *
     * @param str 字符串
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

}
