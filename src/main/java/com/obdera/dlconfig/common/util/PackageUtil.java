/*
 * Looks up this app's own PackageInfo by its package name.
 */
package com.obdera.dlconfig.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * 当前应用的包信息，获取失败时返回null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic fields, not for components or signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
