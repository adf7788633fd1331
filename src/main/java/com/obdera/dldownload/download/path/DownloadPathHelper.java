/*
 * Resolves the default download root to the absolute path of the external storage directory.
 */
package com.obdera.dldownload.download.path;

import android.os.Environment;

/**
 * 下载路径
 */
public class DownloadPathHelper {

    /**
     * 默认下载根路径：外部存储根目录
     */
    public static String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
