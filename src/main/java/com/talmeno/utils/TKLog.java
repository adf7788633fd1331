/*
 * Passes debug messages straight to android.util.Log.d with tag and text unchanged.
 */
package com.talmeno.utils;

import android.util.Log;

public class TKLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
