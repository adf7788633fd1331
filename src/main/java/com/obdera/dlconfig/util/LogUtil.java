/*
 * Derives log tags from classes, leaving out the package name.
 */
package com.obdera.dlconfig.util;

public class LogUtil {

    /**
     * 日志标签：类的简单名
     */
    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }
}
