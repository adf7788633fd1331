/*
 * Maps a task's runtime class to the integer type that selects its notifier and EventBus tag:
 * DownloadEntity is 1, DownloadBook 2, HandoutDownload 4, and null or any other class 0. Checks
 * run in that order, so an object matching more than one of these classes gets the first.
 */
package com.obdera.g12emobile.app.download;

import com.obdera.dldownload.download.DownloadEntity;
import com.obdera.download.core.DownloadTaskInfo;
import com.obdera.g12emobile.app.download.core.entity.DownloadBook;
import com.obdera.g12emobile.app.download.core.entity.HandoutDownload;

/**
 * Description: 根据任务的具体类返回对应的类型值
 */

public class TaskTypes{

    public static int typeOf(DownloadTaskInfo task) {
        if (task != null) {
            if (task instanceof DownloadEntity) {
                return 1;
            }
            if (task instanceof DownloadBook) {
                return 2;
            }
            if (task instanceof HandoutDownload) {
                return 4;
            }
        }
        return 0;
    }
}
