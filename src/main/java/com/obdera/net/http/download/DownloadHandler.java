/*
 * Runs a file download through the cached callback-style service and hands a successful body to
 * SaveFileTask on AsyncTask's thread pool, which writes it to disk and reports back. The request
 * listener brackets the work: onRequestStart fires before the call is queued, and the save task
 * normally sends onRequestEnd once the file is written. HTTP error statuses go to the error
 * callback with their code and message, and transport failures go to the failure callback.
 */
package com.obdera.net.http.download;

import android.os.AsyncTask;

import com.obdera.net.http.RequestServiceCreator;
import com.obdera.net.http.callback.IError;
import com.obdera.net.http.callback.IFailure;
import com.obdera.net.http.callback.IFailure2;
import com.obdera.net.http.callback.IRequest;
import com.obdera.net.http.callback.ISuccess;

import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadHandler {
    private final WeakHashMap<String, Object> PARAMS;
    private final String mBaseUrl;
    private final String mUrl;
    private final IRequest mIRequest;
    private final String mDownloadDir;
    private final String mExtension;
    private final String mName;
    private final ISuccess mISuccess;
    private final IFailure mIFailure;
    private final IError mIError;

    /**
     * The listener and result callbacks may be null, and each one is null-checked before use.
     */
    public DownloadHandler(String mUrl, WeakHashMap<String, Object> params, IRequest mIRequest, String mDownloadDir, String mExtension, String mName, ISuccess mISuccess, IFailure mIFailure, IError mIError, String baseUrl) {
        this.mBaseUrl = baseUrl;
        this.mUrl = mUrl;
        this.PARAMS = params;
        this.mIRequest = mIRequest;
        this.mDownloadDir = mDownloadDir;
        this.mExtension = mExtension;
        this.mName = mName;
        this.mISuccess = mISuccess;
        this.mIFailure = mIFailure;
        this.mIError = mIError;
    }

    public final void handleDownload() {
        if (mIRequest != null) {
            mIRequest.onRequestStart();
        }
        // enqueue returns immediately, and the outcome arrives later through the anonymous
        // Callback.
        RequestServiceCreator.getRestService(mBaseUrl).download(mUrl, PARAMS)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            final ResponseBody responseBody = response.body();
                            final SaveFileTask task = new SaveFileTask(mIRequest, mISuccess);
                            // The arguments go in the order SaveFileTask.doInBackground reads
                            // them: directory, extension, body, name.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDownloadDir, mExtension, responseBody, mName);
                            // onRequestEnd is sent here only when the task already reports itself
                            // cancelled; otherwise SaveFileTask.onPostExecute sends it.
                            if (task.isCancelled()) {
                                if (mIRequest != null) {
                                    mIRequest.onRequestEnd();
                                }
                            }
                        } else {
                            if (mIError != null) {
                                mIError.onError(response.code(), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (mIFailure != null) {
                            // An IFailure2 receives the Throwable, while a plain IFailure gets
                            // only the no-argument call.
                            if (mIFailure instanceof IFailure2) {
                                ((IFailure2) mIFailure).onFailure(t);
                            } else {
                                mIFailure.onFailure();
                            }
                        }
                    }
                });
    }
}
