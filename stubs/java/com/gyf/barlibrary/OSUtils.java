// Stand-in for ImmersionBar 2.x's ROM check (com.gyf.barlibrary; not served by any registry).
// It reads the EMUI version from the system property Huawei ROMs set.
package com.gyf.barlibrary;

import java.lang.reflect.Method;

public class OSUtils {

    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    private OSUtils() {
    }

    /** True on Huawei's EMUI 3.1, whose navigation bar can be hidden by the user. */
    public static boolean isEMUI3_1() {
        String version = getSystemProperty(KEY_EMUI_VERSION_NAME);
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception | LinkageError e) {
            return "";
        }
    }
}
