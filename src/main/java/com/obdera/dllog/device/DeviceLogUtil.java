/*
 * Static helpers for the logging module, with no shared state. They turn a level, tag and message
 * into a four-line text entry stamped with the current time. They collect app, device, memory and
 * storage facts into a labelled report, render a throwable's stack trace to a string, list the
 * regular files in the log directory and look up a process name by pid. Device facts come from
 * DeviceInfoUtil and StoragePathUtil, and the log directory and log version come from AppLogger.
 */
package com.obdera.dllog.device;

import android.app.ActivityManager;
import android.content.Context;

import com.obdera.dllog.AppLogger;
import com.obdera.dllog.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeviceLogUtil {

    /**
     * 格式化日志
     *
     * @param level  日志级别
     * @param tag    标签
     * @param msg    内容
     * @return String
     */
    public static String formatLogEntry(int level, String tag, String msg) {

        // Levels 0 to 4 map to VERBOSE through ERROR; any other number, negative or above 4, is
        // labelled OTHER rather than rejected.
        String levelStr = null;
        switch (level) {
            case 0:
                levelStr = "VERBOSE";
                break;
            case 1:
                levelStr = "DEBUG";
                break;
            case 2:
                levelStr = "INFO";
                break;
            case 3:
                levelStr = "WARN";
                break;
            case 4:
                levelStr = "ERROR";
                break;
            default:
                levelStr = "OTHER";
                break;
        }
        // A new formatter is built on each call and uses the default locale and time zone; the
        // milliseconds follow a colon, not a dot.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String format = simpleDateFormat2.format(new Date());

        // For level 3, tag "Net" and message "x" the result is "[ WARN ]", then "Time : " with the
        // stamp, "Tag : Net" and "Message : x", one per line; a null tag or message is written as
        // the text null.
        String logEntry = String.format("[ %s ]\nTime : %s\nTag : %s\nMessage : %s", levelStr, format, tag, msg);
        return logEntry;
    }

    /**
     * 返回设备信息
     */
    public static String buildDeviceInfo(Context context) {
        // 手机信息
        StringBuilder sb = new StringBuilder();
        // Each line is a localized label, a space, the value and a newline; this first line joins
        // the app version and the log version with a dash.
        sb.append(context.getString(R.string.app_version_field) + " "
                + DeviceInfoUtil.getAppVersion(context) + "-"
                + AppLogger.getLogVersion() + "\n");
        sb.append(context.getString(R.string.device_name_field) + " "
                + DeviceInfoUtil.getDeviceName() + "\n");
        sb.append(context.getString(R.string.sdk_version_field) + " "
                + DeviceInfoUtil.getSdkVersion() + "\n");
        sb.append(context.getString(R.string.os_version_field) + " "
                + DeviceInfoUtil.getOsVersion() + "\n");
        sb.append(context.getString(R.string.cpu_rate_field) + " "
                + DeviceInfoUtil.getCpuRate() + "\n");
        sb.append(context.getString(R.string.cpu_name_field) + " "
                + DeviceInfoUtil.getCpuName() + "\n");
        sb.append(context.getString(R.string.system_time_field) + " "
                + DeviceInfoUtil.getSystemTime() + "\n");
        sb.append(context.getString(R.string.mem_field) + " "
                + DeviceInfoUtil.getTotalMemory(context) + "\n");
        sb.append(context.getString(R.string.available_mem_field) + " "
                + DeviceInfoUtil.getAvailableMemory(context) + "\n");
        // The storage lines come last inside a try. If resolving a path or reading a size throws,
        // the exception is printed and the report built so far is still returned, possibly with
        // the internal lines but without the external ones.
        try {
            String internalSize = StoragePathUtil.getInstance(context).getInternalStoragePath();
            if (internalSize != null) {
                sb.append(context.getString(R.string.internal_storage_capacity_field)
                        + " "
                        + DeviceInfoUtil.getStorageCapacity(internalSize) + "\n");
                sb.append(context.getString(
                        R.string.internal_storage_available_capacity_field)
                        + " "
                        + DeviceInfoUtil.getAvailableStorage(internalSize) + "\n");
            }

            String externalSize = StoragePathUtil.getInstance(context).getExternalStoragePath();
            if (externalSize != null) {
                sb.append(context.getString(R.string.external_storage_capacity_field)
                        + " "
                        + DeviceInfoUtil.getStorageCapacity(externalSize) + "\n");
                sb.append(context.getString(
                        R.string.external_storage_available_capacity_field)
                        + " "
                        + DeviceInfoUtil.getAvailableStorage(externalSize) + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 获取堆栈信息
     *
     * @return string
     */
    public static String getStackTraceString(Throwable throwable) {
        // If printing fails, for instance when the throwable is null, the exception is caught and
        // null is returned instead of a string.
        StringWriter sw = null;
        PrintWriter pw = null;
        String str = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            str = sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sw != null) {
                try {
                    // The text was already read from the writer before this point, so closing
                    // cannot lose output.
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return str;
    }

    public static File[] listLogFiles(Context context) {
        File dir = new File(AppLogger.getLogDir());
        if (dir.exists()) {
            // The filter keeps regular files only, so subdirectories of the log directory are
            // never returned.
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();

                }
            });
            // Null, not an empty array, is returned when the directory is missing, holds no files
            // or cannot be listed, so callers must check for null.
            if (files != null && files.length > 0) {
                return files;
            }
        }

        return null;
    }

    //获取进程名称
    public static String getProcessName(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = mActivityManager.getRunningAppProcesses();
        // Linear search over the running processes; the first entry whose pid matches wins, and
        // null is returned when none does.
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessList) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
