package com.talmeno.http;

import java.io.File;

/**
 * Receives the events of a download written to a file.
 */
public interface DownLoadFileCallBack {

    void onSuccess(int statusCode, File file);

    void onFailure(int statusCode, File file, Throwable error);

    void onProgress(long bytesWritten, long totalSize);
}
