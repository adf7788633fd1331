/*
 * Message DownloadNotifier posts on the EventBus: the task, an event code in what, and an extra
 * int in arg that holds the error type for failure events and is 0 when the two-argument
 * constructor is used.
 */
package com.obdera.g12emobile.app.download;

import com.obdera.download.core.DownloadTaskInfo;

/**
 * Description: 下载事件消息类
 */

public class DownloadEvent {
    public DownloadTaskInfo task;
    public int what;
    public int arg;

    public DownloadEvent(DownloadTaskInfo task, int event) {
        this(task, event, 0);
    }

    public DownloadEvent(DownloadTaskInfo task, int event, int arg) {
        this.task = task;
        this.arg = arg;
        this.what = event;
    }
}
