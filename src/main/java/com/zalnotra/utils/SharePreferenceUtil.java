/*
 * Reads boolean settings from the app's private preferences file tk_share_data, giving the default
 * when the key is absent.
 */
package com.zalnotra.utils;

import android.content.Context;

public class SharePreferenceUtil {

    private static final String FILE_NAME = "tk_share_data";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
