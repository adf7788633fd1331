package com.obdera.framework.util;

import android.os.Build;

/**
 * What the running system supports for the page chrome.
 */
public class resourceItem {

    /**
     * A transparent (immersive) status bar needs Android 4.4 or later.
     */
    public static boolean isImmersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
