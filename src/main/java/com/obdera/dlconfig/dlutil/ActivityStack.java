/*
 * Tracks activities through weak references in a singleton stack, so an entry does not by itself
 * keep its activity alive. pushActivity creates the stack on first use, and finishActivity both
 * finishes an activity and drops its entry.
 */
package com.obdera.dlconfig.dlutil;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 活动板
 * 也就是所谓的Activity栈
 */
public class ActivityStack {
    protected final String tag = "DLActivityManager";

    private Stack<WeakReference<Activity>> activities;

    private ActivityStack() {
        //活动栈初始化过程
    }

    private static class InstanceHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return ActivityStack.InstanceHolder.INSTANCE;
    }

    public void finishActivity(Activity activity) {
        if (activity == null)
            return;
        try {
            // isDestroyed exists only from API 17, so older versions check isFinishing alone;
            // either way, finish is skipped when the activity is already going away.
            if (Build.VERSION.SDK_INT >= 17) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            } else {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Compares by identity and removes only the first matching entry, so an activity
            // pushed twice keeps its later entry.
            for (int i = 0; i < activities.size(); i++) {
                if (activity == activities.get(i).get()) {
                    activities.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pushActivity(Activity activity) {
        if (activities == null) activities = new Stack<>();
        activities.add(new WeakReference<>(activity));
    }
}
