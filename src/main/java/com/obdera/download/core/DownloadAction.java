/*
 * Three hooks for a download task: start, complete (which reports through a DownloadCallback) and
 * finish.
 */
package com.obdera.download.core;

/**
 * 下载任务在开始、完成和结束时的处理
 */
public interface DownloadAction {
    void start(DownloadTaskInfo task);

    void complete(DownloadTaskInfo task, DownloadCallback callback);

    void finish(DownloadTaskInfo task);
}
