/*
 * Static logging front end over logcat. Verbose, debug, info and formatted calls pass only while
 * the current LogConfig reports debug, while warn and error always write. init swaps in the given
 * config and fixes the log directory; until then the LogConfig singleton governs and getLogDir
 * returns null.
 */
package com.obdera.dllog;

import android.content.Context;
import android.util.Log;

import com.obdera.dllog.config.LogConfig;

import java.io.File;

/**
 * 日志输出
 */
public class AppLogger {

    private static final String LOG_VERSION = "1.0.0";
    private static LogConfig logConfig = LogConfig.getInstance();
    private static String logDir;

    public static void init(Context context, LogConfig config) {
        logConfig = config;
        // Resolves to a "log" folder under context.getFilesDir(); only the path is computed, and
        // the folder is not created here.
        logDir = new File(context.getFilesDir(), "log").getAbsolutePath();
    }

    public static String getLogDir() {
        return logDir;
    }

    public static String getLogVersion() {
        return LOG_VERSION;
    }

    private static boolean isDebug() {
        return logConfig.isDebug();
    }

    public static void verbose(String tag, String msg) {
        if (isDebug()) {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        if (isDebug()) {
            // String.format runs only in debug mode, so a malformed format throws only then.
            Log.i(tag, String.format(format, args));
        }
    }
}
