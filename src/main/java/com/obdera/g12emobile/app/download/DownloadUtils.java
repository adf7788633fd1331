/*
 * Runs the checks needed before a download starts, and each check delegates to the shared
 * DownloadManager instance.
 */
package com.obdera.g12emobile.app.download;

import android.content.Context;

/**
 * Description: 下载工具
 */

public class DownloadUtils {

    /**
     * 下载前的网络和存储检查
     */
    public static class DownloadChecker {

        public static boolean checkNetwork(Context context) {
            // Returns whatever DownloadManager reports about the network for this context.
            return DownloadManager.getInstance().checkNetwork(context);
        }

        public static boolean checkStoragePath() {
            return DownloadManager.getInstance().checkStoragePath();
        }
    }
}
