// Stand-in for Tencent Mars xlog (no registry serves it): only the members the code calls. Lines go
// to <logDir>/<namePrefix>.log as plain text (no compression or encryption) and to logcat while the
// console log is open.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Xlog {

    private static boolean consoleLogOpen;
    private static File logFile;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, namePrefix + ".log");
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    void write(int priority, String tag, String msg) {
        if (consoleLogOpen) {
            android.util.Log.println(priority, tag, msg);
        }
        File file = logFile;
        if (file == null) {
            return;
        }
        synchronized (Xlog.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(tag + " " + msg + "\n");
            } catch (IOException ignored) {
                // a log line that cannot be written is dropped
            }
        }
    }

    static void close() {
        logFile = null;
    }
}
