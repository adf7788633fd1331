/*
 * Helps with file paths and files in the app's storage, returning booleans or null instead of
 * throwing on most failures. Directory paths resolve under external files storage, or internal
 * files storage when external storage is unavailable.
 */
package com.pritaren.commonlib.utils;

import com.pritaren.commonlib.app.ApplicationHolder;

import java.io.File;
import java.io.IOException;

public class FileUtils2 {

    /**
     * 应用文件目录下的子目录路径（如 "/photo/"），不存在时创建
     */
    public static String getDirPath(String dirName) {
        File root = ApplicationHolder.application.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage isn't available, so the internal
        // files directory is used instead.
        if (root == null) {
            root = ApplicationHolder.application.getFilesDir();
        }
        File dir = new File(root, dirName);
        // The mkdirs result isn't checked, so the path is returned even if the directory couldn't
        // be made.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 由路径各段拼出文件
     */
    public static File getFile(String... paths) {
        // paths needs at least one element, since an empty call throws
        // ArrayIndexOutOfBoundsException. For ("a", "b", "c") the result is a/b/c.
        File file = new File(paths[0]);
        for (int i = 1; i < paths.length; i++) {
            file = new File(file, paths[i]);
        }
        return file;
    }

    /**
     * 路径为空时返回null
     */
    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * 确保文件存在：父目录不存在时先创建，文件不存在时新建，成功返回true
     */
    public static boolean prepareFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // A directory already at this path counts as failure.
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // Returns false if the file appeared between the exists check and here.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 目录不存在时创建（含父目录），目录已存在或创建成功返回true
     */
    public static boolean createDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isFileExist(String filePath) {
        return new File(filePath).isFile();
    }

    public static boolean deleteFile(String filePath) {
        return new File(filePath).delete();
    }

    /**
     * 把文件移到新路径，成功返回true
     */
    public static boolean moveFile(String srcPath, String destPath) {
        // renameTo reports failure, for example across file systems, only through its false
        // result.
        return new File(srcPath).renameTo(new File(destPath));
    }
}
