/*
 * Lazily created singleton holding a debug flag that starts true and has no setter, so isDebug
 * returns true.
 */
package com.obdera.dlconfig.config;

public class DebugSwitch {
    private boolean debug = true;

    private static DebugSwitch instance;

    private DebugSwitch() {

    }

    public boolean isDebug() {
        return debug;
    }

    public static DebugSwitch getInstance() {
        if (instance == null) instance = new DebugSwitch();
        return instance;
    }

}
