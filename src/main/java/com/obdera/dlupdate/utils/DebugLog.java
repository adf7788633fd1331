/*
 * Writes error-level messages to the Android log under the fixed tag DebugLog.
 */
package com.obdera.dlupdate.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
