package com.pritaren.commonlib.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils2 {

    /**
     * 确保文件存在：父目录不存在时先创建，文件不存在时新建，成功返回true
     */
    public static boolean prepareFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
