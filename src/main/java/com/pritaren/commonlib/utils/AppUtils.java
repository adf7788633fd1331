/*
 * Static helpers over the Application held by ApplicationHolder: resources, strings, dimensions,
 * screen width, dp-to-px conversion, date strings and a reflective Activity call. The resource,
 * string, dimension and dp helpers need ApplicationHolder.application to be non-null.
 */
package com.pritaren.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pritaren.commonlib.app.ApplicationHolder;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {
    private static DisplayMetrics displayMetrics;

    public static Context getAppContext() {
        return ApplicationHolder.application;
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        // Cached on the first call and never refreshed, so later calls ignore their context and
        // return the first context's metrics.
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static String getString3(final int id) {
        return getAppResources().getString(id);
    }

    public static int getDimensionPixelSize2(final int id) {
        return getAppResources().getDimensionPixelSize(id);
    }

    // 通过反射调用Activity的convertFromTranslucent，异常时忽略
    public static void fixTranslucentActivity(Activity activity) {
        try {
            // Looked up with getDeclaredMethod and made accessible before invoking; any Throwable,
            // a missing method included, is swallowed.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable ignored) {
        }
    }

    /**
     * dp值转换成px
     *
     * @param dp 值
     * @return int px值
     */
    public static int dpToPx(float dp) {
        float density = ApplicationHolder.application.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5, and
        // adding 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static String formatDateRelative(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        Date todayDate;
        try {
            date = s.parse(dateStr);
            // Formatting and re-parsing today drops the time of day, so both dates fall at
            // midnight.
            todayDate = s1.parse(s1.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
        long time = date.getTime();
        long todayTime = todayDate.getTime();
        long dayTime = 1000 * 60 * 60 * 24;
        // Division truncates: the day before today gives 1 and 昨天, today gives 0 and 今天, and later
        // dates give zero or less, which also gives 今天.
        long day = (todayTime - time) / dayTime;
        if (day < 1) {
            return "今天";
        } else if (day == 1) {
            return "昨天";
        } else {
            return s.format(date);
        }
    }

    /**
     * 日期格式转换
     *
     * @param dateStr 日期，如 2017-05-03
     * @return String
     */
    public static String formatDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = s.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
        // A parsed string is printed again in yyyy-MM-dd form, so its month and day come out
        // zero-padded; unparseable text was returned unchanged above.
        return s.format(date);
    }
}
