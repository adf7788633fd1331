/*
 * Static helpers used by the player for dp conversion, finding the Activity behind a Context,
 * checking foreground and Wi-Fi state, and switching immersive full screen. setImmersive depends
 * on getActivity, so it does nothing for a context that has no activity behind it.
 */
package com.obdera.dlplayer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import java.util.List;

/**
 * 播放器用到的界面与设备工具
 */
public class ActivityHelper {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds half up after the conversion. At density 2.75, 16 dp gives 44.0 + 0.5, which becomes
     * 44 px, and 1 dp gives 2.75 + 0.5 = 3.25, which becomes 3 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp2px(context, dp) + 0.5F);
    }

    /**
     * Unwraps ContextWrappers until an Activity is found; null when the context belongs to none.
     */
    public static Activity getActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is checked inside the loop. The loop ends
        // with null when it reaches an application context or a base context that is not a
        // wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A missing process list is reported as background.
        if (processes == null) {
            return true;
        }
        // Only the process named after the package is considered. Only IMPORTANCE_FOREGROUND
        // counts as foreground, so a visible but not foreground process reports true, and finding
        // no match also reports true.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only for an active, connected Wi-Fi network. Mobile data, no network, or a network
        // still connecting all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Immersive hides the status and navigation bars of the context's activity; false shows them
     * again.
     */
    public static void setImmersive(Context context, boolean immersive) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (immersive) {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set in the immersive branch.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
