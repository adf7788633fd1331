/*
 * Wraps one SharedPreferences file named after APP_NAME from ConfigStore, opened lazily once the
 * application context and a non-empty app name are both configured. Until then getPreferences
 * returns null, every getter returns its default and every setter does nothing. Writes use commit,
 * so each one is written synchronously before the call returns. The typed helpers and the mid,
 * token and start-time methods all go through this same file.
 */
package com.obdera.dlconfig.dlutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obdera.dlconfig.config.AppConfig2;

public class PrefsStore {
    private final String joinAdKey = "join_ad";
    private final String isFirstLoginKey = "is_first_login";
    private final String isAdFirstLoginKey = "is_ad_first_login";
    private final String isFirstAdKey = "is_first_ad";
    String appVerCodeKey = "preference_app_ver_code";
    String uidKey = "preference_uid";
    String appRunKey = "preference_app_run";// 判断app是否运行判断

    /**
     * Key under which setAppStartTime and getAppStartTime store a long.
     */
    String appStartTimeKey = "preference_app_start_time";

    String updateLevelKey = "preference_updateLevel";
    /**
     * Cached after the first successful lookup and never reset, so a later change of APP_NAME does
     * not switch files.
     */
    private SharedPreferences preferences;

    private volatile static PrefsStore instance;

    protected PrefsStore() {
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null)
                    instance = new PrefsStore();
            }
        }
        return instance;
    }

    @Nullable
    public static SharedPreferences getPreferences() {
        // Stays null and is retried on every call until setApplicationContext and setAppName have
        // run, so early reads fall back to defaults instead of failing.
        if (getInstance().preferences == null) {
            synchronized (PrefsStore.class) {
                String appName;
                if (AppConfig2.getApplicationContext() != null) {
                    // Read back through an unchecked cast, so APP_NAME must hold a String.
                    appName = AppConfig2.getValue("APP_NAME");
                    if (!TextUtils.isEmpty(appName))
                        getInstance().preferences = AppConfig2
                                .getApplicationContext()
                                .getSharedPreferences(appName,
                                        Context.MODE_PRIVATE);
                }
            }
        }
        return getInstance().preferences;
    }

    /**
     * commit blocks the calling thread until the write finishes; the boolean it returns is ignored
     * here.
     */
    public void putLong(@Nullable String key, long value) {
        if (getPreferences() != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            //noinspection ConstantConditions
            if (editor != null) {
                editor
                        .putLong(key, value)
                        .commit();
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public long getLong2(@Nullable String key, long defaultValue) {
        // getPreferences is called twice, but once it is non-null both calls return the same
        // cached instance.
        if (getPreferences() == null) return defaultValue;
        else return getPreferences().getLong(key, defaultValue);
    }

    @SuppressWarnings("SameParameterValue")
    public void putBoolean(@Nullable String key, boolean value) {
        if (getPreferences() != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            //noinspection ConstantConditions
            if (editor != null) editor.putBoolean(key, value).commit();
        }
    }

    public boolean getBoolean2(@Nullable String key, boolean defaultValue) {
        if (getPreferences() == null) return defaultValue;
        else return getPreferences().getBoolean(key, defaultValue);
    }

    public void putInt(@Nullable String key, int value) {
        if (getPreferences() != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            //noinspection ConstantConditions
            if (editor != null) editor.putInt(key, value).commit();
        }
    }

    public int getInt2(@Nullable String key, int defaultValue) {
        if (getPreferences() == null) return defaultValue;
        else return getPreferences().getInt(key, defaultValue);
    }

    /**
     * defaultValue is returned both when the key is absent and when preferences are unavailable.
     */
    public String getString2(String key, String defaultValue) {
        if (getPreferences() == null) return defaultValue;
        else return getPreferences().getString(key, defaultValue);
    }

    @SuppressWarnings("SameParameterValue")
    public void putString2(String key, String value) {
        if (getPreferences() != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            //noinspection ConstantConditions
            if (editor != null) editor.putString(key, value).commit();
        }
    }

    public void setMid(String mid) {
        String key = "mid";
        putString2(key, mid);
    }

    public String getMid() {
        String key = "mid";
        // Returns "" both when no mid was stored and when preferences are not yet available, so
        // callers cannot tell these cases apart.
        return getString2(key, "");
    }

    public void setMidType(String midType) {
        String key = "mid_type";
        putString2(key, midType);
    }

    /**
     * Stores token, longTime and tokenTimeout in one editor and one commit, so the three values
     * are written together; getToken and getLongTime read the first two back under the same keys.
     */
    public void saveToken(String token, String longTime, String tokenTimeout) {
        String key = "token_new";
        String longTimeKey = "longtime_new";
        String tokenTimeoutKey = "token_timeout_new";
        if (getPreferences() != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            if (editor != null) {
                editor.putString(key, token).putString(longTimeKey, longTime)
                        .putString(tokenTimeoutKey, tokenTimeout).commit();
            }

        }
    }

    /**
     * 得到token
     */
    public String getToken() {
        String key = "token_new";
        return getString2(key, "");
    }

    /**
     * 得到longTime
     */
    public String getLongTime() {
        String key = "longtime_new";
        return getString2(key, "");
    }

    /**
     * Returns "" when no uid is stored under uidKey.
     */
    public String getUid() {
        return getString2(uidKey, "");
    }

    public void setAppStartTime(long time) {
        putLong(appStartTimeKey, time);
    }

    public long getAppStartTime() {
        // Returns 0 until setAppStartTime has stored a value, and also while preferences are
        // unavailable.
        return getLong2(appStartTimeKey, 0);
    }
}
