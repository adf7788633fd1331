/*
 * Gives finally blocks one call that closes any Closeable, doing nothing on null and dropping an
 * IOException from close.
 */
package com.pritaren.commonlib.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * 关闭流，忽略null和关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
