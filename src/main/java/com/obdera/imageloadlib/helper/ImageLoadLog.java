/*
 * Thin wrappers over android.util.Log that keep the caller's tag and prefix each message with
 * "imageload-".
 */
package com.obdera.imageloadlib.helper;

import android.util.Log;

/**
 * 日志
 */
public class ImageLoadLog {


    private static final String IMAGE_LOAD = "imageload";//自定义的tag名称


    public static void warn(String tag, String message) {
        Log.w(tag, IMAGE_LOAD + "-" + message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, IMAGE_LOAD + "-" + message);
    }

}
