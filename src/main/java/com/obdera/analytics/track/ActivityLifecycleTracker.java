/*
 * Turns activity start and stop callbacks into app-level events by counting started activities: a
 * start from zero opens a new session and emits $AppStart, other starts emit
 * $AppViewScreen_appear, a stop that reaches zero emits $AppEnd and other stops emit
 * $AppViewScreen_disappear. Because Android starts the next activity before stopping the previous
 * one, switching screens keeps the count above zero.
 */
package com.obdera.analytics.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.analytics.TrackApi;
import com.obdera.analytics.util.ActivityTitleUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private Context context;
    private TrackApi trackApi;
    /**
     * Activities started but not yet stopped; zero or below means the app is in the background.
     */
    private volatile int startedCount = 0;
    private int createdCount = 0;
    /**
     * Set when the app goes to the background and reported in the next $AppStart; a start while in
     * the foreground resets it.
     */
    private boolean resumedFromBackground = false;

    public ActivityLifecycleTracker(Context context, TrackApi trackApi) {
        this.context = context;
        this.trackApi = trackApi;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCount++;
    }

    /**
     * Example: A starts (0 to 1, $AppStart); A opens B, so B starts (1 to 2, appear) and A stops
     * (2 to 1, disappear); Home stops B (1 to 0, $AppEnd, flag true); returning starts B (0 to 1,
     * $AppStart with resume true).
     */
    @Override
    public void onActivityStarted(final Activity activity) {
        // The new session id is set before $AppStart is tracked so that event already carries it.
        if (startedCount <= 0) {
            trackApi.setSessionId(System.currentTimeMillis());
            trackAppStart(activity);
        } else {
            resumedFromBackground = false;
            trackAppAppear(activity);
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        startedCount--;
        if (isInBackground()) {
            resumedFromBackground = true;
            trackAppEnd(activity);
        } else {
            trackAppDisappear(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdCount--;
    }

    private void trackAppStart(Activity activity) {
        try {
            JSONObject properties = new JSONObject();
            addActivityInfo(activity, properties);
            // TrackApi.track moves this time to the envelope's top-level time.
            properties.put("time", System.currentTimeMillis());
            properties.put("$resume_from_background", resumedFromBackground);
            this.trackApi.trackAuto("$AppStart", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackAppAppear(Activity activity) {
        try {
            JSONObject properties = new JSONObject();
            addActivityInfo(activity, properties);
            this.trackApi.trackAuto("$AppViewScreen_appear", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackAppDisappear(final Activity activity) {
        try {
            JSONObject properties = new JSONObject();
            addActivityInfo(activity, properties);
            this.trackApi.trackAuto("$AppViewScreen_disappear", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackAppEnd(final Activity activity) {
        try {
            JSONObject properties = new JSONObject();
            addActivityInfo(activity, properties);
            this.trackApi.trackAuto("$AppEnd", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isInBackground() {
        return startedCount <= 0;
    }

    /**
     * Does nothing for a null activity or object; title and screen name are added only when
     * non-empty.
     */
    private void addActivityInfo(Activity activity, JSONObject properties) throws JSONException {
        if (activity == null || properties == null) {
            return;
        }

        final String screenTitle = ActivityTitleUtil.getActivityTitle(activity);
        if (!TextUtils.isEmpty(screenTitle)) {
            properties.put("$title", screenTitle);
        }

        final String activityClass = ActivityTitleUtil.getActivityClassName(activity);
        if (!TextUtils.isEmpty(activityClass)) {
            properties.put("$screen_name", activityClass);
        }
    }
}
