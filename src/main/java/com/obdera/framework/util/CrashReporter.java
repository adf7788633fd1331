/*
 * Process-wide uncaught-exception handler. It logs the thread name and stack trace, then passes
 * the crash to the handler that was installed before register ran. register works on the singleton
 * from getInstance.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.util.Log;

import com.obdera.framework.log.Logger;

/**
 * 未捕获异常处理：记录日志后交给原来的处理器
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter";
    private static CrashReporter instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void register(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复注册时不能把自己当作原来的处理器
        if (current == this) {
            return;
        }
        // Kept so that the earlier handler still sees the crash after it is logged.
        defaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.error(TAG, "thread " + thread.getName() + " crashed: " + Log.getStackTraceString(ex));
        // With no earlier handler, the crash is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
