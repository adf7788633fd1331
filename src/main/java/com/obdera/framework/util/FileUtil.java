/*
 * Writes a string to a file, replacing its contents and creating missing parent directories first.
 * Errors, including an unknown charset, are printed and swallowed, so callers get no sign of
 * failure.
 */
package com.obdera.framework.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {

    /**
     * 覆盖写入文本文件，charset为空时使用UTF-8
     */
    public static void write(String filePath, String content, String charset) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file),
                    TextUtils.isEmpty(charset) ? "UTF-8" : charset);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing flushes the writer's buffer. It runs in finally so the file handle
                    // is released even when writing fails.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
