package com.obdera.framework.util;

import android.app.Activity;

import com.obdera.framework.BaseVolleyApplication;

/**
 * Leaves the app: every page on the activity stack is finished, then the given one.
 */
public class AppExitUtil {

    public static void exit(Activity activity) {
        ((BaseVolleyApplication) activity.getApplication()).getActivityManager().finishAll();
        activity.finish();
    }
}
