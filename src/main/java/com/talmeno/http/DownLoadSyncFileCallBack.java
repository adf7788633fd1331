/*
 * Receives the events of a download saved to a File: the start, byte progress, a hook on the raw
 * response, and success or failure with status code and file.
 */
package com.talmeno.http;

import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.File;

public interface DownLoadSyncFileCallBack {

    public void onSuccess(int statusCode, File file);

    public void onPostProcessResponse(final ResponseHandlerInterface instance, final HttpResponse response);

    public void onFailure(int statusCode, File file, Throwable error);

    public void onStart();

    public void onProgress(long bytesWritten, long totalSize);

}
