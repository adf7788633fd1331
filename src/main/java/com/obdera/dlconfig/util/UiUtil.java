/*
 * Holds app-wide UI state in mutable static fields, returns the application Resources from
 * AppConfig2, and tests for the main thread by comparing the caller's Looper with the main Looper.
 */
package com.obdera.dlconfig.util;

import android.content.res.Resources;
import android.os.Looper;

import com.obdera.dlconfig.config.AppConfig2;

public abstract class UiUtil {
    public static String TAG = "UiUtil";
    public static boolean enabled = true;
    public static boolean isInitialized;
    public static int screenHeight;
    public static int screenWidth;

    public static Resources getAppResources() {
        return AppConfig2.getApplicationContext().getResources();
    }

    public static boolean isMainThread() {
        Looper mainLooper = Looper.myLooper();
        return (mainLooper != null) && (mainLooper == Looper.getMainLooper());
    }
}
