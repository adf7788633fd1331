/*
 * Gives the rest of the code one shared access point to the stored first-run flag, delegating each
 * read and write to a PrefsStore it owns.
 */
package com.obdera.analytics.storage;

import android.content.Context;

/**
 * description : 偏好设置管理器
 */
public class PrefsManager {
    private static volatile PrefsManager instance;
    private Context context;
    private PrefsStore prefs;

    private PrefsManager(Context context) {
        this.context = context;
        this.prefs = new PrefsStore(context);
    }

    /**
     * The context from the first call builds the instance; later calls return that instance and
     * ignore their argument.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
        return instance;
    }

    private PrefsStore getPrefs() {
        if (prefs == null) {
            prefs = new PrefsStore(context);
        }
        return prefs;
    }

    public void setFirstTime(boolean isFirstTime) {
        getPrefs().setFirstTime(isFirstTime);
    }

    public boolean isFirstTime() {
        return getPrefs().isFirstTime();
    }
}
