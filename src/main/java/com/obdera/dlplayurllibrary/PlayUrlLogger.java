package com.obdera.dlplayurllibrary;

import android.util.Log;

/**
 * The play-url library's log output; the static methods write to the logger set on PlayUrlLog,
 * with android.util.Log priority levels.
 */
public abstract class PlayUrlLogger {

    public abstract void log(int level, String msg);

    public abstract boolean isEnabled();

    public static void debug(String tag, String msg) {
        PlayUrlLog.log(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        PlayUrlLog.log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        PlayUrlLog.log(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        PlayUrlLog.log(Log.ERROR, tag, msg);
    }
}
