/*
 * Static logger that sends v, d, i, w and e calls through one filter into Logcat and, when
 * enabled, into a per-day text file. Each public level method forwards to log, which applies the
 * switches and level filter set by init. log then uses printLog to split long text for Logcat and
 * log2File to append a line on a background thread. generateTag builds the Logcat tag from the
 * calling frame, which depends on every call reaching it at the same stack depth. The file
 * directory is set only by init with file logging on, or by getBuilder.
 */
package com.pritaren.commonlib.utils;

import android.os.Environment;
import android.util.Log;

import com.pritaren.commonlib.app.ApplicationHolder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具类
 */
public class LogUtils {

    private static String dir;
    private static String tag = "TAG";
    /**
     * When false, filtering and file output are skipped and allSwitch alone decides whether
     * everything is printed.
     */
    private static boolean logSwitch;
    private static boolean allSwitch = true;
    private static boolean log2FileSwitch;
    private static char logFilter = 'v';// 日志过滤级别
    private static int stackIndex = 0;  //日志中显示该行TAG是第几个调用方法

    private LogUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(boolean logSwitch, boolean log2FileSwitch, char logFilter, String tag) {
        init(true, logSwitch, log2FileSwitch, logFilter, tag);
    }

    public static void init(boolean allSwitch, boolean logSwitch, boolean log2FileSwitch, char logFilter, String tag) {
        LogUtils.logSwitch = logSwitch;
        LogUtils.allSwitch = allSwitch;
        LogUtils.log2FileSwitch = log2FileSwitch;
        LogUtils.logFilter = logFilter;
        LogUtils.tag = tag;
        // The external cache directory is preferred when storage is mounted; if
        // getExternalCacheDir returns null, dir keeps its previous value.
        if (log2FileSwitch) {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) { // 优先保存到SD卡中
                File file = ApplicationHolder.application.getExternalCacheDir();
                if (file != null) {
                    dir = file.getPath() + File.separator;
                }
            } else { // 如果SD卡不存在或无法使用，则进入私有目录中
                File file = ApplicationHolder.application.getCacheDir();
                dir = file.getPath() + File.separator;
            }
        }
    }

    /**************************Builder begin************************************/

    public static class Builder {
        private boolean allSwitch = true;
        private boolean logSwitch = false;
        private boolean log2FileSwitch = false;
        private char logFilter = 'v';// 日志过滤级别
        private String tag = "TAG";

    }

    public static Builder getBuilder() {
        // Resolves the same cache locations as init but with a log subfolder, then returns a
        // Builder of default settings.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) { // 优先保存到SD卡中
            File file = ApplicationHolder.application.getExternalCacheDir();
            if (file != null) {
                dir = file.getPath() + File.separator + "log" + File.separator;
            }
        } else { // 如果SD卡不存在或无法使用，则进入私有目录中
            File file = ApplicationHolder.application.getCacheDir();
            dir = file.getPath() + File.separator + "log" + File.separator;
        }
        return new Builder();
    }

    /**************************Builder end************************************/

    public static void v(Object msg) {
        // msg.toString() runs before log's checks, so msg must not be null.
        log(tag, msg.toString(), null, 'v');
    }

    public static void v(String tag, Object msg) {
        log(tag, msg.toString(), null, 'v');
    }

    public static void v(String tag, Object msg, Throwable e) {
        log(tag, msg.toString(), e, 'v');
    }


    public static void d(Object msg) {
        log(tag, msg.toString(), null, 'd');
    }

    public static void d(String tag, Object msg) {
        log(tag, msg.toString(), null, 'd');
    }

    public static void d(String tag, Object msg, Throwable e) {
        log(tag, msg.toString(), e, 'd');
    }


    public static void i(Object msg) {
        log(tag, msg.toString(), null, 'i');
    }

    public static void i(String tag, Object msg) {
        log(tag, msg.toString(), null, 'i');
    }

    public static void i(String tag, Object msg, Throwable e) {
        log(tag, msg.toString(), e, 'i');
    }


    public static void w(Object msg) {
        log(tag, msg.toString(), null, 'w');
    }

    public static void w(String tag, Object msg) {
        log(tag, msg.toString(), null, 'w');
    }

    public static void w(String tag, Object msg, Throwable e) {
        log(tag, msg.toString(), e, 'w');
    }


    public static void e(Object msg) {
        log(tag, msg.toString(), null, 'e');
    }

    public static void e(String tag, Object msg) {
        log(tag, msg.toString(), null, 'e');
    }

    public static void e(String tag, Object msg, Throwable e) {
        log(tag, msg.toString(), e, 'e');
    }

    /**
     * 根据tag, msg和等级，输出日志
     *
     * @param tag
     * @param msg
     * @param level
     */
    private static void log(String tag, String msg, Throwable tr, char level) {
        // Null or empty text logs nothing, to Logcat or to the file.
        if (msg == null || msg.equals("")) {
            return;
        }
        if (logSwitch) {
            // Filter 'v' passes every level, 'e' and 'w' pass only their own level, and 'd' passes
            // both debug and info.
            if ('e' == level && ('e' == logFilter || 'v' == logFilter)) { // 输出错误信息
                printLog(generateTag(tag), msg, tr, 'e');
            } else if ('w' == level && ('w' == logFilter || 'v' == logFilter)) {
                printLog(generateTag(tag), msg, tr, 'w');
            } else if ('d' == level && ('d' == logFilter || 'v' == logFilter)) {
                printLog(generateTag(tag), msg, tr, 'd');
            } else if ('i' == level && ('d' == logFilter || 'v' == logFilter)) {
                printLog(generateTag(tag), msg, tr, 'i');
            } else if ('v' == level && 'v' == logFilter) {
                printLog(generateTag(tag), msg, tr, 'v');
            }
            // File output is not filtered: when enabled, every level is written with the stack
            // trace appended after the message.
            if (log2FileSwitch) {
                log2File(level, generateTag(tag), msg + "\n" + Log.getStackTraceString(tr));
            }

        } else if (allSwitch) {
            // With logSwitch off and allSwitch on, every level prints unfiltered and nothing
            // reaches the file; with both off, nothing is logged.
            printLog(generateTag(tag), msg, tr, level);
        }

    }


    private static void printLog(String generateTag, String msg, Throwable tr, char level) {
        // Logcat cuts long entries, so text goes out in chunks of at most 4000 characters: 9000
        // characters print as 0-4000, 4000-8000 and 8000-9000, each chunk with the same tag and
        // throwable.
        int segmentSize = 4000; // 当字符大于限制时，分段打印
        int length = msg.length();
        int index = 0;
        // 循环分割字符串
        while (index * segmentSize < length) {
            int start = index * segmentSize;
            index++;
            int end = index * segmentSize;
            if (end >= length) {
                end = length;
            }
            String sub = msg.substring(start, end);
            switch (level) {
                case 'd':
                    Log.d(generateTag, sub, tr);
                    break;
                case 'e':
                    Log.e(generateTag, sub, tr);
                    break;
                case 'i':
                    Log.i(generateTag, sub, tr);
                    break;
                case 'w':
                    Log.w(generateTag, sub, tr);
                    break;
                case 'v':
                    Log.v(generateTag, sub, tr);
                    break;
                // Levels other than v, d, e, i and w print nothing.
                default:
                    break;
            }
        }
    }

    /**
     * The lock covers only preparing the name and content; each message is then written by its own
     * new thread, which appends and closes the writer quietly even after an IOException.
     */
    private static synchronized void log2File(final char level, final String tag, final String msg) {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        String date = format.format(now);
        // Named by month and day, so all messages of one day share a file in dir.
        final String fileName = dir + date + ".txt";// log日志名，使用日期命名
        // When FileUtils2.prepareFile reports false, the message is dropped.
        if (!FileUtils2.prepareFile(fileName)) {
            return;
        }
        SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        // The timestamp is taken at call time, not when the background write runs.
        final String time = format1.format(now);
        final String fileContent = time + ":" + level + ":" + tag + ":" + msg + "\n";
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                try {
                    writer = new BufferedWriter(new FileWriter(fileName, true));
                    writer.write(fileContent);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    IoUtils.closeQuietly(writer);
                }
            }
        }).start();
    }

    private static String generateTag(String tag) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        int index = stackIndex;
        // The caller's depth is found once and cached: the scan stops at this method's own frame,
        // and three frames deeper, past log and the public level method, is the code that called
        // v, d, i, w or e.
        if (index == 0) {
            while (!stackTraceElements[index].getMethodName().equals("generateTag")) {
                index++;
            }
            index = index + 3;
            // The cached depth holds only while every call comes through log from a public level
            // method, as each call site in this class does.
            stackIndex = index;
        }
        StackTraceElement stackTraceElement = stackTraceElements[index];
        String callerClassName = stackTraceElement.getClassName();
        callerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        // For tag TAG this gives Tag[TAG] MainActivity[onCreate, n], with the caller's simple
        // class name, its method and its source line n.
        return String.format("Tag[%s] %s[%s, %d]", tag, callerClassName, methodName, lineNumber);

    }

}
