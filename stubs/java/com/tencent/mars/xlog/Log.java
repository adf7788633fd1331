// Stand-in for Tencent Mars xlog's Log (no registry serves it), under the short names the code
// calls: a/b/c/d(tag, msg) write error/warn/info/debug, a(boolean) flushes, a() closes the appender.
package com.tencent.mars.xlog;

public class Log {

    private static Xlog logImp;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void a(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg);
    }

    public static void b(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg);
    }

    public static void c(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg);
    }

    /** Lines are written as they come, so there is nothing to flush. */
    public static void a(boolean isSync) {
    }

    public static void a() {
        Xlog.close();
        logImp = null;
    }

    private static void write(int priority, String tag, String msg) {
        Xlog imp = logImp;
        if (imp != null) {
            imp.write(priority, tag, msg);
        }
    }
}
