/*
 * Keeps a process-wide, lazily created stack of activities so the top one can be found and all can
 * be finished together. finishActivity removes an activity from the stack and calls finish on it
 * unless it is already finishing. finishAll repeats that on the top entry until the stack is
 * empty, then drops the stack.
 */
package com.obdera.framework;

import android.app.Activity;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.util.ActivityLogger;

import java.util.Stack;

/**
 * Activity任务栈管理
 *
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    /**
     * Created on first push and set back to null by finishAll, so every reader checks for null.
     */
    private Stack<Activity> activityStack;
    protected final String TAG = "ActivityManager";
    private boolean logEnabled = false; //是否打印日志信息

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (null == instance) {
            instance = new ActivityStackManager()  ;
        }
        return instance;
    }

    /**
     * 销毁activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            ConfigLogger.logFormat(TAG, "销毁Activity:%s", activity.getClass().getName());
            if (null != activityStack && !activityStack.empty())
                activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }

    /**
     * 获取栈顶（最后进入）的activity
     */
    public Activity getTopActivity() {
        if (null != activityStack && !activityStack.empty())
            return activityStack.lastElement();
        else {
            return null;
        }
    }

    /**
     * 将activity加入任务栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
        ConfigLogger.logFormat(TAG, "添加Activity:%s", activity.getClass().getName());
        if (logEnabled) {
            ActivityLogger.logActivity(activity, activity.getClass().getSimpleName(), activity.getComponentName().getClassName());
        }

    }

    /**
     * 销毁所有的activity
     */

    public void finishAll() {
        // The loop ends because each pass removes the current top from the stack.
        while (true) {
            Activity activity = getTopActivity();
            if (null == activity) {
                break;
            }
            finishActivity(activity);
        }
        // The next push then starts a fresh stack.
        activityStack = null;
    }



}
