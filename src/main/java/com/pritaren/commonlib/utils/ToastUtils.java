/*
 * Shows short or long toasts through one shared Toast, made against ApplicationHolder.application
 * and centred on screen. Every public show method ends in showText or showTextLong. These create
 * the Toast on first use and afterwards only swap its text and duration, so all messages reuse one
 * Toast object. cancel drops the shared Toast so the next call builds a fresh one.
 */
package com.pritaren.commonlib.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.pritaren.commonlib.app.ApplicationHolder;

/**
 * Toast工具类
 */
public class ToastUtils {

    private static Toast toast;

    private static Handler handler = new Handler(Looper.getMainLooper());
    private static boolean cancelPrevious;

    public static void show(final CharSequence text) {
        // Only this overload skips null or empty text.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void show(final int resId) {
        showResource(resId, Toast.LENGTH_SHORT);
    }

    public static void show(final String format, final Object... args) {
        // showLongFormatted only formats and passes the given duration on, so this overload shows
        // a short toast.
        showLongFormatted(format, Toast.LENGTH_SHORT, args);
    }

    public static void showLong(final CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showLong(final String format, final Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }

    private static void showResource(final int resId, final int duration) {
        final String text = ApplicationHolder.application.getText(resId).toString();
        showText(text, duration);
    }

    private static void showFormatted(final String format, final int duration, final Object... args) {
        // String.format throws if the format and its arguments do not match.
        final String text = String.format(format, args);
        showText(text, duration);
    }

    private static void showLongFormatted(final String format, final int duration, final Object... args) {
        final String text = String.format(format, args);
        showTextLong(text, duration);
    }

    private static void showText(final CharSequence text, final int duration) {
        // When cancelPrevious is set, the current Toast is cancelled and dropped first, so a new
        // one is created below.
        if (cancelPrevious) {
            cancel();
        }
        if (toast == null) {
            toast = Toast.makeText(ApplicationHolder.application, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    private static void showTextLong(final CharSequence text, final int duration) {
        if (cancelPrevious) {
            cancel();
        }
        if (toast == null) {
            toast = Toast.makeText(ApplicationHolder.application, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the field makes the next show create a new Toast instead of reusing the
            // cancelled one.
            toast = null;
        }
    }
}
