package com.obdera.dlconfig.base.util;

/**
 * 防止重复点击
 */
public class ClickUtil {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500L);
    }

    /**
     * True when the previous accepted click was less than interval ms ago; otherwise this click
     * is accepted and remembered.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
