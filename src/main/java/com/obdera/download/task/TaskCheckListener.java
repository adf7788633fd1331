/*
 * Adapts a task checker to DownloadAction: start calls onTaskPrepare, finish calls onTaskRelease,
 * and complete runs checkTask and turns its outcome into the DownloadCallback. On an error, the
 * code is dropped, and the message and the task's save directory go to onFailure.
 */
package com.obdera.download.task;

import com.obdera.download.core.DownloadAction;
import com.obdera.download.core.DownloadCallback;
import com.obdera.download.core.DownloadTaskInfo;

/**
 * 以任务检查实现下载处理：开始时准备，完成时检查文件，结束时释放
 */
public interface TaskCheckListener extends DownloadAction {

    /**
     * complete ignores the boolean returned here; only the callback decides the outcome.
     */
    boolean checkTask(DownloadTaskInfo downloadTaskInfo, TaskCheckCallback taskCheckCallback);

    void onTaskPrepare(DownloadTaskInfo downLoadTask);

    void onTaskRelease(DownloadTaskInfo downLoadTask);

    @Override
    default void start(DownloadTaskInfo task) {
        onTaskPrepare(task);
    }

    @Override
    default void complete(final DownloadTaskInfo task, final DownloadCallback callback) {
        checkTask(task, new TaskCheckCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String code, String message) {
                callback.onFailure(message, task.getDownloadPath());
            }
        });
    }

    @Override
    default void finish(DownloadTaskInfo task) {
        onTaskRelease(task);
    }
}
