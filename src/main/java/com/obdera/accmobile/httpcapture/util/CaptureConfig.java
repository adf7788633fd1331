/*
 * Shared settings for the capture tools: the request code for the overlay-permission settings
 * screen, a permission check that defers to OverlayPermissions, and a short network label for the
 * floating entry.
 */
package com.obdera.accmobile.httpcapture.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.widget.overlay.OverlayPermissions;

/**
 * desc   :抓包配置
 */
public class CaptureConfig {
    /**
     * 悬浮窗权限请求码
     */
    public static final int REQUEST_CODE = 1101;

    /**
     * 是否有悬浮窗权限
     */
    public static boolean hasPermission(Context context) {
        return OverlayPermissions.canDrawOverlays(context);
    }

    /**
     * 当前网络名称：WIFI、移动网络或无网络
     */
    public static String getLabel(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service, no active network, or a network not yet connected all
        // give the debug_not_net text.
        if (info == null || !info.isConnected()) {
            return context.getString(R.string.debug_not_net);
        }
        // Wi-Fi shows the network's type name; any other connected type, not only cellular, shows
        // debug_mobile_net.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return info.getTypeName();
        }
        return context.getString(R.string.debug_mobile_net);
    }
}
