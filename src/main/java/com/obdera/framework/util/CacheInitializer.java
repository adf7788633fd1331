/*
 * Makes sure a cache directory exists. It uses the external cache when storage is mounted and the
 * directory is available, and the internal cache otherwise. The directory is created but not
 * returned or kept.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 初始化缓存目录，sd卡可用时使用外部缓存目录
 */
public class CacheInitializer {

    public static void init(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, hence this second
        // check.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
