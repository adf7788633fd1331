/*
 * Reports whether a character sequence is null or has zero length.
 */
package com.obdera.framework.util;

public class StringUtil {
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

}
