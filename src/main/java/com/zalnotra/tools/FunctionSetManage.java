/*
 * A lazily built singleton. The app name, logo, crash enterprise, crash-dialog switch and maximum
 * volume live only in memory for the life of the process, while the two setters that take a
 * Context write to preferences at once. apply() writes in the background, so those calls return
 * before the value reaches disk.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings the host app gives the live-classroom layer. The device-testing and guide switches are
 * kept in the "talk_function_set" preferences file, so they hold across launches.
 */
public class FunctionSetManage {

    private static final String PREFS_NAME = "talk_function_set";
    private static final String KEY_SKIP_DEVICE_TESTING = "skip_device_testing";
    private static final String KEY_GUIDE = "guide";

    private static volatile FunctionSetManage instance;

    private int appName;
    private int appLogo;
    private String crashEnterprise;
    private boolean skipCrashHandleDialog;
    /**
     * Starts at the top of the documented 0 to 1.0 range, and setMaxVolume stores any value as
     * given, without clamping.
     */
    private float maxVolume = 1.0f;

    public static FunctionSetManage getInstance() {
        if (instance == null) {
            synchronized (FunctionSetManage.class) {
                if (instance == null) {
                    instance = new FunctionSetManage();
                }
            }
        }
        return instance;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    public void setCarshEnterprise(String enterprise) {
        this.crashEnterprise = enterprise;
    }

    public void setIsSkipDeviceTesting(Context context, boolean skip) {
        getPreferences(context).edit().putBoolean(KEY_SKIP_DEVICE_TESTING, skip).apply();
    }

    public void setIsSkipCrashHandleDialog(boolean skip) {
        this.skipCrashHandleDialog = skip;
    }

    public void setIsGuide(Context context, boolean guide) {
        getPreferences(context).edit().putBoolean(KEY_GUIDE, guide).apply();
    }

    /**
     * @param maxVolume 0 - 1.0
     */
    public void setMaxVolume(float maxVolume) {
        this.maxVolume = maxVolume;
    }

    private SharedPreferences getPreferences(Context context) {
        // Going through the application context means any Context passed in reaches the same
        // private preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
