/*
 * Lazily creates a single holder of private shared preferences and reads a stored id under a fixed
 * key. getUuid returns an empty string when nothing is stored, which buildJsonParams sends as uid
 * 0.
 */
package com.pritaren.commonlib.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.dlconfig.config.AppConfig2;

public class UuidStore {
    private SharedPreferences preferences;
    private static UuidStore instance;
    private final String uuidKey = "uusid";


    private UuidStore() {
        preferences = AppConfig2.getApplicationContext().getSharedPreferences("g12e", Context.MODE_PRIVATE);
    }

    public String getUuid() {
        return preferences.getString(uuidKey, "");
    }

    public static UuidStore getInstance() {
        if (instance == null)
            instance = new UuidStore();
        return instance;
    }
}
