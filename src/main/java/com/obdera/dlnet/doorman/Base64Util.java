/*
 * Decodes Base64 text into raw bytes using Android's Base64 with default flags.
 */
package com.obdera.dlnet.doorman;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String source) {
        return Base64.decode(source, Base64.DEFAULT);
    }
}
