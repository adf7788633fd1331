/*
 * Encodes bytes as standard Base64, with no line breaks in the output.
 */
package com.obdera.framework.crypto;

import android.util.Base64;

public class Base64Util {

    /**
     * 标准Base64编码，不换行
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
