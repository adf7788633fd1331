package com.talmeno.http;

import c.a.a.a.s;

import com.d.a.a.t;

import java.io.File;

/**
 * Receives the events of a download written to a file; the File is passed to both success and
 * failure.
 */
public interface DownLoadSyncFileCallBack {

    public void onSuccess(int statusCode, File file);

    public void onPostProcessResponse(final t instance, final s response);

    public void onFailure(int statusCode, File file, Throwable error);

    public void onStart();

    public void onProgress(long bytesWritten, long totalSize);

}
