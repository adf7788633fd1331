/*
 * readString drains a stream to its end in 4 KB chunks and decodes the result once; toInputStream
 * wraps a string's bytes in memory.
 */
package com.obdera.dlconfig.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 流与字符串的转换（UTF-8）
 */
public class StreamUtil {

    public static String readString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding only after every byte is read keeps multi-byte characters that span two chunks
        // intact. The stream is not closed here.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static InputStream toInputStream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
