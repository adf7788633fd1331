/*
 * Turns text into its US-ASCII bytes for a byte-based decoder.
 */
package com.obdera.dlconfig.util;

import java.nio.charset.Charset;

public class Codec {

    /**
     * 把Base64文本转为待解码的字节
     */
    public static byte[] decode(String source) {
        return source.getBytes(Charset.forName("US-ASCII"));
    }
}
