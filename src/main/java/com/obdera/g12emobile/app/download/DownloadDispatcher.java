/*
 * Routes task events to one listener per task type. TaskTypes.typeOf maps a task to an int, and
 * the first event of each type creates a listener through HandlerFactory and caches it in a
 * SparseArray for reuse. Each dispatch method forwards to the matching DownloadListener2 callback
 * and does nothing when no listener can be made.
 */
package com.obdera.g12emobile.app.download;

import android.util.SparseArray;

import com.obdera.download.core.DownloadTaskInfo;

/**
 * Description: 按任务类型分发下载事件
 */

public class DownloadDispatcher {
    private SparseArray<DownloadListener2> handlers;

    public DownloadDispatcher() {
        handlers = new SparseArray<>();
    }

    /**
     * Since HandlerFactory builds a DownloadNotifier that starts its own HandlerThread, caching
     * per type keeps that to one thread per type; tasks of unrecognized classes all share type 0
     * and its listener.
     */
    private DownloadListener2 getHandler(DownloadTaskInfo task) {
        int type = TaskTypes.typeOf(task);
        DownloadListener2 handler = handlers.get(type);
        if (handlers.get(type) == null) {
            handler = HandlerFactory.create(type);
            if (handler != null) {
                handlers.put(type, handler);
            }
        }
        return handler;
    }

    public void dispatchPause(DownloadTaskInfo task) {
        DownloadListener2 notifier = getHandler(task);
        if (notifier != null) {
            notifier.onPaused(task);
        }
    }

    public void dispatchWithCode(DownloadTaskInfo task, int errorType) {
        DownloadListener2 notifier = getHandler(task);
        if (notifier != null) {
            notifier.onFailed(task,errorType);
        }
    }

    public void dispatchStart(DownloadTaskInfo task) {
        DownloadListener2 notifier = getHandler(task);
        if (notifier != null) {
            notifier.onResumed(task);
        }
    }

    public void dispatchComplete(DownloadTaskInfo task) {
        DownloadListener2 notifier = getHandler(task);
        if (notifier != null) {
            notifier.onDownloaded(task);
        }
    }
}
