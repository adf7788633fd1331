/*
 * Logs an activity's name, class name and task id at info level, through Logger under the tag
 * ActivityLogger.
 */
package com.obdera.framework.util;

import android.app.Activity;

import com.obdera.framework.log.Logger;

/**
 * 打印activity信息
 */
public class ActivityLogger {

    private static final String TAG = "ActivityLogger";

    public static void logActivity(Activity activity, String name, String className) {
        Logger.info(TAG, name + " " + className + " taskId:" + activity.getTaskId());
    }
}
