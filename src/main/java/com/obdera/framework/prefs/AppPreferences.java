/*
 * Lazily created singleton that wraps one SharedPreferences file, named by the "appname" config
 * property, and offers typed get and set helpers. The constructor reads
 * BaseVolleyApplication.mContext and AppConfig2, so both must be ready before the first
 * getInstance call. If the property is missing or empty, prefs is never assigned and every
 * accessor fails on it.
 */
package com.obdera.framework.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.util.TextUtil;

import java.util.Properties;

public class AppPreferences {
    /**
     * Assigned only in init, and only when appname is non-empty.
     */
    public SharedPreferences prefs;

    // 软件升级忽略更新时间
    public void setUpdateIgnoreTime(String ignoreTime) {
        // commit writes to storage synchronously on the calling thread; its boolean result is
        // ignored by every setter here.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("update_ingore_time", ignoreTime);
        editor.commit();
    }

    public String getUpdateIgnoreTime() {
        // The key spellings "update_ingore_time" and "update_ingore" must stay as written to read
        // values already stored under them.
        String time = prefs.getString("update_ingore_time", "");
        return time;

    }

    // 软件升级是否忽略
    public boolean getUpdateIgnore() {
        boolean ignore = prefs.getBoolean("update_ingore", false);
        return ignore;
    }

    public void setUpdateIgnore(boolean ignore) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("update_ingore", ignore);
        editor.commit();

    }

    private static AppPreferences instance;
    private static Context context;
    private static String appName;

    /**
     * Runs init against the application context; getInstance keeps only the first instance it
     * creates.
     */
    protected AppPreferences() {
        init(BaseVolleyApplication.mContext);
    }

    private void init(Context context) {
        // Assigns the static field, which the instance shares with any later instance.
        this.context = context;
        Properties properties = AppConfig2.getInstance().getProperties();
        if (properties != null) {
            appName = properties.getProperty("appname");
            if (TextUtil.isNotEmpty(appName)) {
                // Mode 0 is Context.MODE_PRIVATE.
                prefs = this.context.getSharedPreferences(appName, 0);
            }
        }

    }

    public static AppPreferences getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getTokenNew() {
        String token = "";
        // Returns "" when no token has been stored.
        token = prefs.getString("token_new", "");
        return token;
    }

    /**
     * 获取longtime
     *
     * @return
     */
    public String getLongtimeNew() {
        String longTime = "";
        longTime = prefs.getString("longtime_new", "");
        return longTime;
    }


}
