/*
 * Outcome of completion handling: success, or an error message with a file path.
 */
package com.obdera.download.core;

/**
 * 下载完成处理的结果回调
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailure(String error, String filePath);
}
