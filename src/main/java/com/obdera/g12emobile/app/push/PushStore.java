/*
 * Stores push settings in the preferences inherited from AppPreferences through a lazily created
 * singleton. push_status (default true) backs isPushOn and getPushStatus. push_stopped (default
 * false) is a separate flag, which stopPush and resumePush set after telling PushManager to stop
 * or resume with the application context. A remind start time is saved as the current wall-clock
 * millis and can be checked or removed.
 */
package com.obdera.g12emobile.app.push;

import android.content.SharedPreferences;

import com.obdera.dljpush.PushManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.prefs.AppPreferences;

public class PushStore extends AppPreferences {
    protected static PushStore instance2;

    private PushStore() {
    }

    public static PushStore getInstance3() {
        if (instance2 == null) {
            instance2 = new PushStore();
        }
        return instance2;
    }

    /**
     * Returns the same object as getInstance3.
     */
    public static PushStore getInstance() {
        return getInstance3();
    }

    public boolean isPushOn() {
        return getPushStatus();
    }

    public boolean isPushStopped() {
        return this.prefs.getBoolean("push_stopped", false);
    }

    public void stopPush() {
        PushManager.getInstance().onStop(BaseVolleyApplication.mContext);
        // apply writes in the background, and the flag is written only if the PushManager call
        // before it returns normally.
        this.prefs.edit().putBoolean("push_stopped", true).apply();
    }

    public void resumePush() {
        PushManager.getInstance().onResume(BaseVolleyApplication.mContext);
        this.prefs.edit().putBoolean("push_stopped", false).apply();
    }

    public boolean getPushStatus() {
        return this.prefs.getBoolean("push_status", true);
    }

    public void setPushStatus(boolean z) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean("push_status", z);
        edit.apply();
    }

    public void saveRemindStartTime() {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong("push_remind_start_time", System.currentTimeMillis());
        edit.apply();
    }

    public boolean hasRemindStartTime() {
        // Uses contains because no default value could tell a missing time from a stored one.
        return this.prefs.contains("push_remind_start_time");
    }

    public void clearRemindStartTime() {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove("push_remind_start_time");
        edit.apply();
    }
}
