/*
 * A static logger gated by isDebug. Each message goes to logcat at its level and then to every
 * registered ILogger, in the order they were added.
 */
package com.obdera.dlconfig.common.log;

import android.util.Log;

import com.obdera.dlconfig.util.log.ILogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志：isDebug打开时写到logcat和已注册的ILogger
 */
public class Logger {

    public static boolean isDebug;
    /**
     * Copy-on-write, so loggers can be added or removed during a dispatch without a
     * ConcurrentModificationException.
     */
    private static final List<ILogger> loggers = new CopyOnWriteArrayList<>();

    public static void addLogger(ILogger logger) {
        loggers.add(logger);
    }

    public static void removeLogger(ILogger logger) {
        loggers.remove(logger);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        // With isDebug false, nothing reaches logcat or the loggers.
        if (!isDebug) {
            return;
        }
        Log.println(level, tag, msg);
        for (ILogger logger : loggers) {
            logger.log(level, tag, msg);
        }
    }
}
