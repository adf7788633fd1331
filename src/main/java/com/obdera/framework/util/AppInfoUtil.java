/*
 * Reads two app identity values: a channel string from manifest meta-data, and a device token from
 * PhoneUtil.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * 渠道标识，取manifest中的UMENG_CHANNEL，未配置时为""
     */
    public static String getDeviceIdentity(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data, a missing key and a failed package lookup all fall through to the
            // empty string.
            if (appInfo.metaData != null && appInfo.metaData.getString("UMENG_CHANNEL") != null) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备唯一标识
     */
    public static String getDeviceToken(Context context) {
        // Delegates wholly to PhoneUtil.getDeviceId2.
        return PhoneUtil.getDeviceId2(context);
    }
}
