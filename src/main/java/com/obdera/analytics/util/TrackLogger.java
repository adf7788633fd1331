/*
 * Wraps Log.d and Log.e, prefixing each message with Track-> and dropping all output while the
 * shared enabled flag is false.
 */
package com.obdera.analytics.util;

import android.util.Log;

public class TrackLogger {
    /**
     * 是否输出日志信息
     */
    public static boolean enabled=true;

    public static void debug(String tag, String msg){
        if (enabled)
        Log.d(tag,"Track->"+msg);
    }

    public static void error(String tag,String msg){
        if (enabled)
        Log.e(tag,"Track->"+msg);
    }
}
