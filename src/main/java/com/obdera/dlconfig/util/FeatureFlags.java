/*
 * Compares the running SDK level with fixed thresholds, so callers can branch on platform
 * features.
 */
package com.obdera.dlconfig.util;

import android.os.Build;

/**
 * 按系统版本判断可用的功能
 */
public class FeatureFlags {

    /**
     * API 18及以上
     */
    public static boolean isJellyBeanMr2OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * API 26及以上支持通知渠道
     */
    public static boolean isNotificationChannelSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
