package com.obdera.framework.util;

/**
 * Tells repeated taps apart from single ones.
 */
public class ClickFilter {

    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastPressTime;

    /**
     * True when this tap follows the previous one within half a second; such a tap is ignored.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * True when this press follows the previous one within the interval (ms), as for "press back
     * twice to exit". A second press that counts starts the count again.
     */
    public static boolean isDoubleClick(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime < interval) {
            lastPressTime = 0;
            return true;
        }
        lastPressTime = now;
        return false;
    }
}
