/*
 * Reports free space on the filesystem that holds a path, in bytes or in decimal megabytes, and
 * checks it against a megabyte threshold.
 */
package com.obdera.dllog.device;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageUtil {

    public static boolean checkEnoughSpace(String path,int size){
        File dir = new File(path);
        boolean enoughSpace = false;
        // A path that is not an existing directory always fails the check. Otherwise free space
        // must be strictly greater than size, so 100 MB free against a size of 100 gives false.
        if (dir.isDirectory()) {
            long freeMB = getAvailableMb(path);
            if (freeMB > size) {
                enoughSpace = true;
            }
        }
        return enoughSpace;
    }

    public static long getAvailableMb(String path) {
        // Decimal megabytes, truncated: 2,999,999 bytes give 2.
        return (getAvailableBytes(path) / 1000) / 1000;
    }

    public static long getAvailableBytes(String path) {
        if (TextUtils.isEmpty(path)) return 0;
        long rtnValue = 0;
        StatFs stat;
        try {
            stat = new StatFs(path);
            long blockSize;
            long availableBlocks;
            // From API 18 the long getters are used; older releases only offer the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            rtnValue = availableBlocks * blockSize;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtnValue;
    }

    public static boolean isSpaceEnough(String path, int size) {
        return checkEnoughSpace(path, size);
    }
}
