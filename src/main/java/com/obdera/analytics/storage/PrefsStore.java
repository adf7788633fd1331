/*
 * Keeps the first-run flag in a private SharedPreferences file, writing it with apply and reading
 * it back with a default.
 */
package com.obdera.analytics.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description :偏好设置存储
 */
public class PrefsStore{
    private SharedPreferences sharedPreferences;
    public PrefsStore(Context context){
        this.sharedPreferences=context.getSharedPreferences("cdel_analytics", Context.MODE_PRIVATE);
    }

    public void setFirstTime(boolean isFirstTime){
        sharedPreferences.edit().putBoolean("is_first_time",isFirstTime).apply();
    }

    public boolean isFirstTime() {
        // Defaults to true, so a device reads as a first run until setFirstTime stores false.
        return  sharedPreferences.getBoolean("is_first_time",true);
    }
}
