/*
 * Turns the PushManager connection state into a yes/no for notifications and holds static remind
 * settings; the remindIntervalMillis value of 86400000 is 24 hours.
 */
package com.obdera.g12emobile.app.push;

import android.content.Context;

import com.obdera.dljpush.PushManager;
import com.obdera.framework.log.Logger;

public class PushHelper {
    public static long remindIntervalMillis = 86400000L;
    public static int remindMaxCount = 15;
    public static boolean notificationChecked = false;
    private static int defaultRemindDays = 7;

    public static boolean isNotificationEnabled(Context context) {
        int connectionState = PushManager.getInstance().getConnectionState(context);
        Logger.debug("PushHelper", "isNotificationEnabled:" + connectionState);
        if (connectionState == 1) {
            return true;
        }
        if (connectionState == 0) {
            return false;
        }
        // Any state other than 1 or 0 is logged as unchecked and still reported as disabled.
        Logger.warn("PushHelper", "isNotificationEnabled not check");
        return false;
    }
}
