package com.obdera.player;

/**
 * The core player's log output, with android.util.Log priority levels.
 */
public abstract class CorePlayerLogger {

    public abstract void log(int level, String msg);

    public abstract boolean isEnabled();
}
