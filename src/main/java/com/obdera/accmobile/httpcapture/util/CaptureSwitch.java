/*
 * Process-wide capture flag, false at each process start; volatile so every thread sees a change.
 */
package com.obdera.accmobile.httpcapture.util;

/**
 * desc   :抓包开关，进程内有效
 */
public class CaptureSwitch {
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
