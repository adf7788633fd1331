/*
 * Hashes the app's first signing certificate, taken as its hex character string, with Md5Util.md5.
 * A failed package lookup returns an empty string.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdera.framework.crypto.Md5Util;

/**
 * The app's signing certificate, as the MD5 of its first signature.
 */
public class AppSignUtil {

    public static String getSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is used, so any further certificates do not change the result.
            return Md5Util.md5(info.signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
