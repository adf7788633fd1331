package com.obdera.player;

/**
 * Holds the logger the core player writes to; without one its messages are dropped.
 */
public class CorePlayerLog {

    private static CorePlayerLogger logger;

    public static void setLogger(CorePlayerLogger corePlayerLogger) {
        logger = corePlayerLogger;
    }

    public static void clearLogger() {
        logger = null;
    }
}
