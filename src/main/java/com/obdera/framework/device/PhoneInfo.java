package com.obdera.framework.device;

import android.os.Build;

/**
 * The device model and system version sent with each JSON request.
 */
public class PhoneInfo {

    public static String getEquipment() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }
}
