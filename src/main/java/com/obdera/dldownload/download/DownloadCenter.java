/*
 * A singleton, created on first use, that reports whether any download is active by asking the
 * DownloadExecutor singleton.
 */
package com.obdera.dldownload.download;

import com.obdera.dldownload.download.down.DownloadExecutor;

/**
 * 下载中心
 */
public class DownloadCenter {
    private static DownloadCenter instance;

    public static DownloadCenter getInstance() {
        if (instance == null) {
            synchronized (DownloadCenter.class) {
                if (instance == null) {
                    instance = new DownloadCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 是否有任务正在下载
     */
    public boolean isDownloading() {
        // True while any task started through DownloadExecutor has not yet completed, failed or
        // stopped.
        return DownloadExecutor.getInstance().isDownloading();
    }
}
