/*
 * Gives the download root by delegating to DownloadPathHelper's default path.
 */
package com.obdera.dldownload.download.path;

/**
 * 下载文件存放的根路径
 */
public class DownloadPath {

    public static String getRootPath() {
        return DownloadPathHelper.getDefaultPath();
    }
}
