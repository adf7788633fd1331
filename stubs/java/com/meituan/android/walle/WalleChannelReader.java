// Stand-in for Meituan Walle's channel reader (com.meituan.android.walle; not served by any
// registry). Walle keeps a channel and extra key/values in the APK signing block; this build has no
// such block, so the values are read from the app's own manifest <meta-data>. A key that is not
// there gives null, as the library gives for an APK without channel information.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The value stored under {@code key} in the channel information, or null when there is none. */
    public static String get(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
