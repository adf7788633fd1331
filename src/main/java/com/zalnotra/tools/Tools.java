/*
 * Device and touch checks: a manufacturer test, a screen-size class test, and a hit test of a raw
 * touch against a view's on-screen bounds.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class Tools {

    public static boolean phoneIsSony(Context context) {
        return "sony".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isPad(Context context) {
        // Large and xlarge screens count as pads, because the masked size class is compared
        // against SCREENLAYOUT_SIZE_LARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Whether the touch falls inside the view's bounds on screen.
     */
    public static boolean isInView(MotionEvent ev, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        // Raw touch coordinates and getLocationOnScreen share the screen origin, and points on the
        // edges count as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
