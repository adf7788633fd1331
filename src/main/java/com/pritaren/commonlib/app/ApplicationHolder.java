/*
 * Locates the running Application once, in a static initializer that runs on first use of this
 * class, and publishes it through a static field that AppUtils, LogUtils and ToastUtils read.
 */
package com.pritaren.commonlib.app;

import android.app.Application;

import java.lang.reflect.Method;

public class ApplicationHolder {

    public static Application application;

    static {
        // 优先通过AppGlobals获取Application，失败时再通过ActivityThread获取
        try {
            Class<?> appGlobals = Class.forName("android.app.AppGlobals");
            Method getInitialApplication = appGlobals
                    .getMethod("getInitialApplication");
            application = (Application) getInitialApplication
                    .invoke(null);
            // A null result becomes an exception, so the catch below treats it as a failed lookup
            // and falls back to ActivityThread; if that also fails, application stays null.
            if (application == null) {
                throw new IllegalStateException(
                        "Static initialization of Applications must be on main thread.");
            }
        } catch (Exception e) {
            try {
                Class<?> activityThread = Class
                        .forName("android.app.ActivityThread");
                Method method = activityThread
                        .getMethod("currentApplication");
                application = (Application) method.invoke(null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
