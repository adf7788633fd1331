/*
 * Wraps a byte array, or a slice of one, as an OkHttp request body whose declared length is
 * exactly the slice size and whose write copies just that slice to the sink. The static factories
 * all funnel into wrapRange: wrapString encodes text with a charset taken from the media type,
 * wrapBytes takes the whole array, and wrapRange checks bounds before calling the private
 * constructor.
 */
package com.obdera.dlnet.doorman;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;

public class ByteArrayRequestBody extends RequestBody {
    MediaType mediaType;
    byte[] content;
    int offset;
    int byteCount;

    String label;
    private ByteArrayRequestBody(MediaType mediaType, byte[] content, int offset, int byteCount, String label) {
        this.mediaType = mediaType;
        // Keeps the caller's array reference as is, so whatever the array holds when writeTo runs
        // is what gets sent.
        this.content = content;
        this.offset = offset;
        this.byteCount = byteCount;
        this.label = label;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
    }

    public static RequestBody wrapString(MediaType contentType, String content, String label) {
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            // When the media type carries no charset, UTF-8 is used and the type is rewritten to
            // say so, e.g. application/json becomes application/json; charset=utf-8. A null type
            // stays null and the text is still UTF-8 encoded.
            if (charset == null) {
                charset = Util.UTF_8;
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return wrapBytes(contentType, bytes, label);
    }

    public static RequestBody wrapBytes(MediaType contentType, byte[] content, String label) {
        return wrapRange(contentType, content, 0, content.length, label);
    }

    public static RequestBody wrapRange(MediaType contentType, byte[] content,
                                        int offset, int byteCount, String label) {
        Objects.requireNonNull(content, "content == null");
        // Rejects an offset/count pair that falls outside the array before any body is built, so
        // contentLength and writeTo can rely on the range.
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new ByteArrayRequestBody(contentType, content, offset, byteCount, label);
    }
}
