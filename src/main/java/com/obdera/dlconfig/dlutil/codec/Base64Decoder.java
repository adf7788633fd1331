/*
 * Decodes Base64 bytes with Android's DEFAULT flags, throwing IllegalArgumentException on bad
 * input.
 */
package com.obdera.dlconfig.dlutil.codec;

import android.util.Base64;

/**
 * 标准Base64解码
 */
public class Base64Decoder {

    public byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
