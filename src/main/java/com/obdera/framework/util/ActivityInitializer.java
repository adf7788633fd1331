package com.obdera.framework.util;

import android.app.Activity;

/**
 * Per-page set-up for the statistics tools: records the page that is created.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        ActivityLogger.logActivity(activity, activity.getClass().getSimpleName(), activity.getComponentName().getClassName());
    }
}
