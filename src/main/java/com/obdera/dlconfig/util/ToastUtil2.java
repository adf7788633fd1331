/*
 * Shows short or custom-length toasts, optionally centred, from a resource id or text. Each call
 * shows a toast only on the main thread; on any other thread it does nothing and raises no error.
 */
package com.obdera.dlconfig.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil2 {

    public static void showShortToast(Context mContext, int resID) {
        showToastWithDuration(mContext, resID, Toast.LENGTH_SHORT);
    }

    public static void showCenteredToast(Context mContext, CharSequence toast) {
        if (isMainThread()) {
            Toast centerToast = Toast.makeText(mContext, toast, Toast.LENGTH_SHORT);
            // Gravity CENTER with zero offsets places the toast in the middle of the screen.
            centerToast.setGravity(Gravity.CENTER, 0, 0);
            centerToast.show();
        }
    }

    public static void showCenteredToastRes(Context mContext, int res) {
        if (isMainThread()) {
            Toast centerToast = Toast.makeText(mContext, res, Toast.LENGTH_SHORT);
            centerToast.setGravity(Gravity.CENTER, 0, 0);
            centerToast.show();
        }
    }

    public static void showToastWithDuration(Context mContext, int resID, int length) {
        if (isMainThread()) {
            Toast toast = Toast.makeText(mContext, resID, length);
            toast.show();
        }
    }

    /**
     * Threads without a Looper get null from myLooper and count as not main.
     */
    private static boolean isMainThread() {
        final Looper mainLooper = Looper.myLooper();
        return mainLooper != null && mainLooper == Looper.getMainLooper();
    }
}
