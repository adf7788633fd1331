/*
 * Answers storage questions: free space at a path through StatFs, whether primary external storage
 * is mounted writable, and which volumes exist, found by reflection on
 * StorageManager.getVolumeList. getExternalSdPath combines these, trying removable volumes before
 * non-removable ones and returning the first with more than 50 MB free. Megabytes here are decimal
 * (1,000,000 bytes) and truncated. An unreadable path counts as 0 free, so it never passes a space
 * check.
 */
package com.obdera.dlconfig.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.obdera.dlconfig.config.AppConfig2;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtil {

    /**
     * Checks if there is more than 50 MB available at the given path
     *
     * @param path
     * @return True if the path is a directory with more than 50 MB free,
     * false otherwise
     */
    public static boolean hasEnoughSpace(String path) {
        // A missing path or a plain file returns false before any space query; the 50 MB limit is
        // strict.
        File dir = new File(path);
        if (dir.isDirectory()) {
            long availableSpace = getAvailableMb(path);
            return availableSpace > 50;
        } else {
            return false;
        }
    }

    /**
     * The comparison is strict, so 100 MB free with spaceMb 100 returns false.
     */
    public static boolean hasSpaceAtLeast(String path, int spaceMb) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            long availableSpace = getAvailableMb(path);
            return availableSpace > spaceMb;
        } else {
            return false;
        }
    }

    /**
     * 常见外置存储卡目录名
     */
    public static String[] REMOVABLE_SD_NAMES = {"removable_sdcard", "extr_sd", "external_sd",
            "extsdcard", "extsd", "extern_sd", "sdcard2", "sdcard-ext", "ext_sdcard", "sd_card",
            "extra_sd", "extrasd_bind", "ext_sd", "sdcard1", "sdcard0"};

    /**
     * Returns null when external storage is not mounted writable or when no volume has more than
     * 50 MB free.
     */
    public static String getExternalSdPath() {
        if (!isExternalStorageMounted()) {
            return null;
        }

        //优先获取可移除的存储
        List<String> removableVolumePaths = getStorageVolumePaths(true);
        for (String path : removableVolumePaths) {
            long availableSpace = getAvailableMb(path);
            if (availableSpace > 50) {
                return path;
            }
        }

        //再判断不可移除的存储
        List<String> unremovableVolumePaths = getStorageVolumePaths(false);
        for (String path : unremovableVolumePaths) {
            long availableSpace = getAvailableMb(path);
            if (availableSpace > 50) {
                return path;
            }
        }

        return null;
    }

    /**
     * Calculates the available space at the given path
     *
     * @return Number of available mega bytes, 0 if the path is empty or
     * cannot be read
     */
    public static long getAvailableMb(String path) {
        // Integer division truncates: 52,999,999 bytes gives 52.
        return getAvailableBytes(path) / 1000L / 1000L;
    }

    public static long getAvailableBytes(String path) {
        // Null or empty paths return 0 without touching StatFs.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        long availableBytes = 0;

        try {
            StatFs stat = new StatFs(path);

            long blockSize = 0;
            long availableBlocks = 0;
            // The long getters are used from JB MR2 on; older int results are widened before
            // multiplying, so 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000
            // bytes without overflow.
            if (FeatureFlags.isJellyBeanMr2OrLater()) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }

            availableBytes = blockSize * availableBlocks;
        } catch (Exception e) {
            // Any exception from StatFs leaves the result at 0.
            e.printStackTrace();
        }

        return availableBytes;
    }

    public static boolean isExternalStorageAvailable() {
        return isExternalStorageMounted();
    }

    /**
     * Check the the External Storage (SDCard in most cases) is available
     *
     * @return True if there is a medium mounted as read/write false if not or
     * only read-only
     */
    public static boolean isExternalStorageMounted() {
        // A medium that is mounted but whose directory is not writable, or that is mounted
        // read-only, returns false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().canWrite()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same strict comparison as hasSpaceAtLeast, to which it delegates.
     */
    public static boolean checkSpaceAtLeast(String path, int needSpace) {
        return hasSpaceAtLeast(path, needSpace);
    }

    /**
     * 返回可移除或不可移除的存储路径列表
     */
    public static List<String> getStorageVolumePaths(boolean removable) {
        List<String> sdcardList = new ArrayList<>();
        // Uses the application context held by AppConfig2.
        StorageManager storageManager = (StorageManager) AppConfig2.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            // Each volume is kept when its isRemovable matches the argument. On a reflection
            // failure the list holds only the volumes matched so far, or none.
            Class storageVolumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            Method getPath = storageVolumeClass.getMethod("getPath");
            Method isRemovable = storageVolumeClass.getMethod("isRemovable");
            Object result = getVolumeList.invoke(storageManager);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removableBoolean = ((Boolean) isRemovable.invoke(storageVolumeElement)).booleanValue();
                if (removable == removableBoolean) {
                    sdcardList.add(path);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return sdcardList;
    }
}
