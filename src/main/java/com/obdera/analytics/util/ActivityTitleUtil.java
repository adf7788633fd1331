/*
 * Finds a readable title for an Activity by trying sources in a fixed order and returning the
 * first non-empty one. The support ActionBar title comes first, then a title bar object read by
 * reflection from subclasses of BaseActivity, BaseFragmentActivity or X5JSWebActivity, classes
 * looked up by name. Each reflective path reads a title bar field, calls its public getTitle_text
 * method and takes the text of the returned TextView. Failures end in null rather than an
 * exception.
 */
package com.obdera.analytics.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityTitleUtil {

    public static String getActivityTitle(Activity activity) {
        try {
            if (null == activity) {
                return null;
            }
            String obtainTitle = null;
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
                // A non-empty ActionBar title wins, and the reflective lookups are skipped.
                if (null != supportActionBar && !TextUtils.isEmpty(supportActionBar.getTitle())) {
                    obtainTitle = supportActionBar.getTitle().toString();
                }
            }
            if (TextUtils.isEmpty(obtainTitle)) {
                obtainTitle = getBaseActivityTitle(activity);
            }
            if (TextUtils.isEmpty(obtainTitle)) {
                obtainTitle = getBaseFragmentActivityTitle(activity);
            }

            if (TextUtils.isEmpty(obtainTitle)) {
                obtainTitle = getX5WebActivityTitle(activity);
            }
            return obtainTitle;
        } catch (Exception e) {
            return null;
        }

    }

    private static String getBaseActivityTitle(Activity activity) {
        if (isBaseActivity(activity)) {
            try {
                // Only the direct superclass and, if that is not the base class, one more level up
                // are checked. Example: MainActivity extends AppBase extends BaseActivity finds
                // the field on BaseActivity, but with one more intermediate class getDeclaredField
                // throws, unless that class declares its own mTitleBar, and the method returns
                // null.
                Class<?> superclass = activity.getClass().getSuperclass();
                if (!"com.obdera.baseui.activity.BaseActivity".equals(superclass.getName())) {
                    superclass = superclass.getSuperclass();
                }
                // getDeclaredField sees only fields declared on that exact class, which is why the
                // walk must land on the base class; setAccessible lets the field be read whatever
                // its access modifier.
                Field field = superclass.getDeclaredField("mTitleBar");
                field.setAccessible(true);
                Object obj = field.get(activity);
                return extractTitle(obj);
            } catch (Exception e) {
                TrackLogger.error("CdelAutoTrackUtil", "getCdelBaseActivityTitle error ");
            }
        }
        return null;
    }


    private static String getBaseFragmentActivityTitle(Activity activity) {
        if (isBaseFragmentActivity(activity)) {
            try {
                Class<?> superclass = activity.getClass().getSuperclass();
                if (!"com.obdera.baseui.activity.BaseFragmentActivity".equals(superclass.getName())) {
                    superclass = superclass.getSuperclass();
                }
                Field field = superclass.getDeclaredField("mTitleBar");
                field.setAccessible(true);
                Object obj = field.get(activity);
                return extractTitle(obj);
            } catch (Exception e) {
                TrackLogger.error("CdelAutoTrackUtil", "getCdelBaseFragmentActivityTitle error ");
            }
        }
        return null;
    }


    private static String getX5WebActivityTitle(Activity activity) {
        if (isX5WebActivity(activity)) {
            try {
                Class<?> superclass = activity.getClass().getSuperclass();
                // Same two-level walk as getBaseActivityTitle, but this base class names its field
                // titleBar instead of mTitleBar.
                if (!"com.obdera.web.X5JSWebActivity".equals(superclass.getName())) {
                    superclass = superclass.getSuperclass();
                }
                Field field = superclass.getDeclaredField("titleBar");
                field.setAccessible(true);
                Object obj = field.get(activity);
                return extractTitle(obj);
            } catch (Exception e) {
                TrackLogger.error("CdelAutoTrackUtil", "getCdelX5jswebActivityTitle error ");
            }
        }
        return null;
    }


    private static String extractTitle(Object obj) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (obj == null) {
            return null;
        }
        Class<?> titleClz = obj.getClass();
        // getMethod finds public methods, including inherited ones, and throws
        // NoSuchMethodException when the bar has none with this name. The callers catch that
        // exception and return null.
        Method titleTextMethod = titleClz.getMethod("getTitle_text");
        if (titleTextMethod != null) {
            Object invoke = titleTextMethod.invoke(obj);
            // A null result or any type other than TextView yields null.
            if (invoke != null && invoke instanceof TextView) {
                return ((TextView) invoke).getText().toString();
            }
        }
        return null;
    }


    private static boolean isBaseActivity(Object object) {
        Class<?> clz = null;
        try {
            // When the class is absent, Class.forName fails and clz stays null, so the check
            // returns false and the reflective path is skipped instead of throwing.
            clz = Class.forName("com.obdera.baseui.activity.BaseActivity");
        } catch (Exception e) {
        }
        return clz != null && clz.isInstance(object);
    }

    private static boolean isBaseFragmentActivity(Object object) {
        Class<?> clz = null;
        try {
            // Same missing-class handling as isBaseActivity.
            clz = Class.forName("com.obdera.baseui.activity.BaseFragmentActivity");
        } catch (Exception e) {
        }
        return clz != null && clz.isInstance(object);
    }


    private static boolean isX5WebActivity(Object object) {
        Class<?> clz = null;
        try {
            // Same missing-class handling as isBaseActivity.
            clz = Class.forName("com.obdera.web.X5JSWebActivity");
        } catch (Exception e) {
        }
        return clz != null && clz.isInstance(object);
    }


    public static String getActivityClassName(final Activity activity) {
        if (activity != null) {
            // getCanonicalName returns null for anonymous and local classes, so the result can be
            // null as well as a class name. A null activity gives an empty string.
            return activity.getClass().getCanonicalName();
        }
        return "";
    }
}
