package com.talmeno.http;

/**
 * Receives the events of a download kept in memory.
 */
public interface DownLoadCallBack {

    void onSuccess(int statusCode, byte[] binaryData);

    void onFailure(int statusCode, byte[] binaryData, Throwable error);

    void onProgress(long bytesWritten, long totalSize);
}
