/*
 * Holds shared download constants: the log tag, which is DownloadManager's simple class name so
 * the download classes log under one tag, and the storage permissions to request.
 */
package com.obdera.g12emobile.app.download;

import android.Manifest;

/**
 * Description: 下载管理中心常量
 */

public class DownloadConstants {

    public final static String TAG = DownloadManager.class.getSimpleName();
    public final static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
}
