package com.zalnotra.tools;

import android.app.Activity;

import java.io.File;

public class FileUtils {

    /**
     * Path of the named file (it may hold sub-folders) in the app's files folder.
     */
    public static String getFilePath(Activity activity, String name) {
        return new File(activity.getFilesDir(), name).getAbsolutePath();
    }
}
