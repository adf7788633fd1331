/*
 * Result of checking a task: success, or an error code and message.
 */
package com.obdera.download.task;

/**
 * 任务检查结果回调
 */
public interface TaskCheckCallback {
    void onSuccess();

    void onError(String code, String message);
}
