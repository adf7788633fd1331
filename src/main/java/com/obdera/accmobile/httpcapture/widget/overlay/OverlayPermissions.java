/*
 * Reports whether the app may draw over other apps, choosing the check by API level: the Settings
 * API from Marshmallow, a reflective app-ops query on KitKat through Lollipop, and a plain yes on
 * older releases.
 */
package com.obdera.accmobile.httpcapture.widget.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class OverlayPermissions {
    /**
     * 判断是否可以绘制在所有应用上方
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return checkOpAllowed(context);
            } else {
                return true;
            }
        }
    }

    /**
     * Calls the hidden AppOpsManager.checkOp through reflection for the app's own package; any
     * failure, including a missing method, a null result or a null service, ends in the false
     * default, so only MODE_ALLOWED counts as permitted.
     */
    static boolean checkOpAllowed(Context context) {
        boolean allowed = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int OP_SYSTEM_ALERT_WINDOW = 24; // app op code for drawing over other apps

            Method methodCheckOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Integer value = (Integer) methodCheckOp.invoke(appOpsManager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            allowed = (value == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
        }
        return allowed;
    }
}
