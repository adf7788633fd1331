package com.obdera.basedata;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.dlconfig.config.AppConfig2;

/**
 * The last response body of each request, kept in the "data_cache" preferences file so a page can
 * show it when offline.
 */
public class DataCache {

    private static SharedPreferences preferences() {
        return AppConfig2.getApplicationContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, String body) {
        preferences().edit().putString(key, body).apply();
    }

    public static String get(String key) {
        return preferences().getString(key, null);
    }
}
