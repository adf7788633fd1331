/*
 * A thin layer over AppLogger. debug and warn format the message with their arguments first; the
 * other methods pass the text through unchanged.
 */
package com.obdera.dlconfig.core.log;

import com.obdera.dllog.AppLogger;

/**
 * 配置模块日志，msg带参数时按String.format格式化
 */
public class ConfigLogger {

    public static void debug(String tag, String msg, Object... args) {
        AppLogger.debug(tag, format(msg, args));
    }

    public static void info(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void warn(String tag, String msg, Object... args) {
        AppLogger.warn(tag, format(msg, args));
    }

    public static void error(String tag, String msg) {
        AppLogger.error(tag, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        // Makes the same AppLogger.log call as log.
        AppLogger.log(tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        AppLogger.logFormat(tag, format, args);
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message passes through as is, so a literal % is safe there. With
        // arguments, an invalid % specifier makes String.format throw.
        return args.length == 0 ? msg : String.format(msg, args);
    }
}
