/*
 * Callback contract DownloadDispatcher calls per task type; DownloadNotifier implements it by
 * queueing each call onto its own handler thread.
 */
package com.obdera.g12emobile.app.download;

import com.obdera.download.core.DownloadTaskInfo;

public interface DownloadListener2 {
    void onPaused(DownloadTaskInfo task); //下载暂停

    void onFailed(DownloadTaskInfo task, int errorType); //下载失败

    void onResumed(DownloadTaskInfo task);//恢复下载

    void onDownloaded(DownloadTaskInfo task);//下载完成
}
