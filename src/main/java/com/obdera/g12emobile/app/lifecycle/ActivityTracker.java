/*
 * Tracks the app's activity lifecycle once registered as Application.ActivityLifecycleCallbacks.
 * The start, resume, pause and stop counts are static and shared by all instances, while the last
 * started, resumed and stopped class names and the resume time live on the instance.
 * isInForeground derives foreground state from the resume and pause counts alone. currentActivity
 * gives other code the last resumed activity until that activity is destroyed.
 */
package com.obdera.g12emobile.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static int pauseCount;
    public static Activity currentActivity;
    private static ActivityTracker instance;
    private static int resumeCount;
    private static int startCount;
    private static int stopCount;
    private String logTag = (getClass().getSimpleName() + "注入信息");
    private String resumedActivityName;
    private long resumeTimeMillis;
    private String startedActivityName;
    private String stoppedActivityName;

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.info(this.logTag, "=onActivityCreated=" + activity);
        // Both names exist only after at least one start and one stop; when they match while in
        // foreground the method only logs and changes no state.
        if (!StringUtil.isEmpty(this.startedActivityName) && !StringUtil.isEmpty(this.stoppedActivityName)) {
            boolean equals = this.startedActivityName.equals(this.stoppedActivityName);
            boolean isInForeground = isInForeground();
            if (equals && isInForeground) {
                Logger.info(this.logTag, "=mFirstName=" + this.startedActivityName + "=mLastName=>" + this.stoppedActivityName);
            }
        }
    }

    /**
     * Creates the shared tracker on the first call and returns that same object on every later
     * call.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * Example: two resumes and one pause give 2 > 1, which is true; after the second pause, 2 > 2
     * is false.
     */
    public static boolean isInForeground() {
        return resumeCount > pauseCount;
    }

    public void onActivityStarted(Activity activity) {
        startCount++;
        this.startedActivityName = activity.getClass().getSimpleName();
    }

    public void onActivityResumed(Activity activity) {
        resumeCount++;
        // Holds the last resumed activity; it is assigned only here, not cleared on pause, and
        // cleared when that activity is destroyed.
        currentActivity = activity;
        this.resumeTimeMillis = System.currentTimeMillis();
        this.resumedActivityName = activity.getClass().getSimpleName();
    }

    public void onActivityPaused(Activity activity) {
        pauseCount++;
    }

    public void onActivityStopped(Activity activity) {
        stopCount++;
        this.stoppedActivityName = activity.getClass().getSimpleName();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        Logger.info(this.logTag, "=onActivityDestroyed=" + activity);
        // This is an identity check, so destroying an older activity leaves a newer resumed one in
        // place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
