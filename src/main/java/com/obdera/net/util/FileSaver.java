/*
 * Both save methods resolve the directory with getDir, then copy the stream in 8 KB chunks with
 * write. The result is the file written, or null when copying fails.
 */
package com.obdera.net.util;

import com.obdera.dlconfig.config.AppConfig2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a stream to a file in a directory under the app's external files dir (or its files dir
 * when there is no external storage).
 */
public class FileSaver {

    /**
     * Saves as dir/name.
     */
    public static File save(InputStream is, String dir, String name) {
        return write(is, new File(getDir(dir), name));
    }

    /**
     * Saves as dir/PREFIX_yyyyMMdd_HHmmss.extension.
     */
    public static File save(InputStream is, String dir, String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // A prefix of IMG with extension jpg gives IMG_<time>.jpg, and an empty extension leaves
        // no dot. Names change once a second, so two saves with the same prefix in one second
        // write the same file.
        String name = prefix + "_" + time + (extension.isEmpty() ? "" : "." + extension);
        return write(is, new File(getDir(dir), name));
    }

    private static File getDir(String dir) {
        File root = AppConfig2.getApplicationContext().getExternalFilesDir(null);
        if (root == null) {
            root = AppConfig2.getApplicationContext().getFilesDir();
        }
        File file = new File(root, dir);
        // Existing directories are reused, and mkdirs creates any missing parents.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private static File write(InputStream is, File file) {
        // Declaring is in the resources closes the caller's stream too.
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed so no truncated copy is left.
            file.delete();
            return null;
        }
        return file;
    }
}
