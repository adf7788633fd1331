package com.obdera.dlconfig.util.log;

/**
 * A log destination registered with Logger; it receives every message Logger writes.
 */
public interface ILogger {

    default void log(int level, String tag, String msg) {
    }
}
