/*
 * Measures and clears the app's cache: the internal cache directory always, and the external cache
 * directory only while external storage reports mounted. Sizes come from a recursive walk that
 * adds up file lengths, and the byte total becomes a two-decimal string with a unit. Clearing
 * deletes each tree depth first.
 */
package com.obdera.g12emobile.app.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 获取APP缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        long fileSize = 0;
        String cacheSize;
        fileSize += getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += getFileSize(context.getExternalCacheDir());
        }
        cacheSize = formatSize(fileSize);
        return cacheSize;
    }

    /**
     * 清理APP缓存
     *
     * @param context
     * @return
     */
    public static boolean clearCache(Context context) {
        boolean result = deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The delete call comes first so the external cache is still cleared when the internal
            // one failed; the result is true only if both succeeded.
            result = deleteDir(context.getExternalCacheDir()) && result;
        }
        return result;
    }

    /**
     * Deletes children before the directory itself, since a non-empty directory can't be removed,
     * and stops at the first child that fails. A plain file skips the loop and is deleted
     * directly, and a null argument gives false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // A directory adds its own recursive total. An exception while listing, such as a null
            // listing, is caught and printed, and the sum so far is returned.
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                size = size + (fileList[i].isDirectory() ? getFileSize(fileList[i]) : fileList[i].length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        // Each step divides by 1024 and the first unit under 1 is chosen: 1536 bytes gives 1.5 KB,
        // which is under 1 MB, so "1.50KB". Anything under 1024 bytes gives "0.00M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.00M";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString rounds the printed decimal, so 2.345 becomes 2.35
            // under HALF_UP.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
