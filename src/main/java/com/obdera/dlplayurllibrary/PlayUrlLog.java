package com.obdera.dlplayurllibrary;

/**
 * Holds the logger the play-url library writes to; without one its messages are dropped.
 */
public class PlayUrlLog {

    private static PlayUrlLogger logger;

    public static void setLogger(PlayUrlLogger playUrlLogger) {
        logger = playUrlLogger;
    }

    public static void clearLogger() {
        logger = null;
    }

    static void log(int level, String tag, String msg) {
        PlayUrlLogger current = logger;
        if (current != null && current.isEnabled()) {
            current.log(level, tag + "|" + msg);
        }
    }
}
