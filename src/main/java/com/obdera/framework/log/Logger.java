/*
 * Static facade that forwards each level to AppLogger. log and i both go to info, d goes to debug
 * and e goes to error, so the short and long names behave the same.
 */
package com.obdera.framework.log;

import com.obdera.dllog.AppLogger;

/**
 * 日志输出，是否输出由LogConfig的debug开关决定
 */
public class Logger {

    public static void log(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.error(tag, msg);
    }

    public static void d(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppLogger.error(tag, msg);
    }
}
