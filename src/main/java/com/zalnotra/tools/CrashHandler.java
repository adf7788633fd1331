package com.zalnotra.tools;

import android.content.Context;
import android.util.Log;

/**
 * Registers itself as the default handler for uncaught exceptions: logs the crash, then hands it
 * on to the handler that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final String packageName;

    public CrashHandler(Context context) {
        this.packageName = context.getPackageName();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, packageName + " crashed in thread " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
