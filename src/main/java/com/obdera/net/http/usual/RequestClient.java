/*
 * Holds the fixed settings of one HTTP request, as built by RequestClientBuilder, and runs it
 * through the service from RequestServiceCreator for the base URL. The public methods choose a
 * method string. get, post, put, delete and upload go to request, which enqueues the call
 * asynchronously with RequestCallbacks. postExe goes to requestExecute, which runs the call on the
 * calling thread and returns the Response. post and put switch to their raw variants when a body
 * was set, and then require an empty parameter map. download hands every setting to
 * DownloadHandler instead.
 */
package com.obdera.net.http.usual;

import com.obdera.net.http.RequestServiceCreator;
import com.obdera.net.http.callback.IError;
import com.obdera.net.http.callback.IFailure;
import com.obdera.net.http.callback.IRequest;
import com.obdera.net.http.callback.ISuccess;
import com.obdera.net.http.download.DownloadHandler;

import java.io.File;
import java.io.IOException;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求的客户端
 */

public class RequestClient {
    private final String mUrl, mName, mBaseUrl, mExtension, mDownLoadDir;
    private final File mFile;
    /**
     * This is the builder's own map, assigned without copying, so params added to the builder
     * after build() also appear here.
     */
    private final WeakHashMap<String, Object> PARAMS;
    private final IRequest mIRequest;
    private final ISuccess mISuccess;
    private final IFailure mIFailure;
    private final IError mIError;
    private final RequestBody mRequestBody;

    public RequestClient(String url, File file, String name, IError IError,String baseUrl,
                  String extension, IRequest mIRequest,
                  ISuccess mISuccess, IFailure mIFailure,
                  RequestBody mRequestBody, String downLoadDir, WeakHashMap<String, Object> params
    ) {
        this.mUrl = url;
        this.mFile = file;
        this.mName = name;
        PARAMS = params;
        this.mIError = IError;
        this.mBaseUrl = baseUrl;
        this.mIRequest = mIRequest;
        this.mISuccess = mISuccess;
        this.mIFailure = mIFailure;
        this.mRequestBody = mRequestBody;
        this.mExtension = extension;
        this.mDownLoadDir = downLoadDir;
    }

    public static RequestClientBuilder builder() {
        return new RequestClientBuilder();
    }

    /**
     * onRequestStart fires before the call is created, so it runs even when the method string
     * matches no case. In that case calls stays null, nothing is enqueued, and a DLCall wrapping
     * null is returned.
     */
    private DLCall   request(String method) {
        final RequestService service = RequestServiceCreator.getRestService(mBaseUrl);
        Call<String> calls = null;
        if (mIRequest != null) {
            mIRequest.onRequestStart();
        }
        switch (method) {
            case "GET":
                calls = service.get(mUrl, PARAMS);
                break;
            case "POST":
                calls = service.post(mUrl, PARAMS);
                break;
            case "PUT":
                calls = service.put(mUrl, PARAMS);
                break;
            case "DELETE":
                calls = service.delete(mUrl, PARAMS);
                break;
            case "UPLOAD":
                // Needs mFile to be set, because mFile.getName() is read for the part.
                final RequestBody requestBody =
                        RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), mFile);
                // The file is sent as a multipart part named "file" under the file's own name,
                // e.g. a file at /tmp/a.png goes as filename a.png.
                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", mFile.getName(), requestBody);
                calls = service.upload(mUrl, body);
                break;
            case "POST_RAW":
                calls = service.postRaw(mUrl, mRequestBody);
                break;
            case "PUT_RAW":
                calls = service.putRaw(mUrl, mRequestBody);
                break;

        }
        // Only a created call is enqueued; results arrive later through the callback, not through
        // the returned DLCall.
        if (calls != null)
            calls.enqueue(getRequestCallback());
        return new DLCall(calls);
    }

    /**
     * Runs the call synchronously and blocks the current thread. Only onRequestStart is fired
     * here; success, failure and error callbacks are not used, and the caller reads the returned
     * Response instead.
     */
    private Response<String> requestExecute(String method) throws IOException {
        final RequestService service = RequestServiceCreator.getRestService(mBaseUrl);
        Call<String> calls = null;
        if (mIRequest != null) {
            mIRequest.onRequestStart();
        }
        switch (method) {
            case "GET":
                calls = service.get(mUrl, PARAMS);
                break;
            case "POST":
                calls = service.post(mUrl, PARAMS);
                break;
            case "PUT":
                calls = service.put(mUrl, PARAMS);
                break;
            case "DELETE":
                calls = service.delete(mUrl, PARAMS);
                break;
            case "UPLOAD":
                final RequestBody requestBody =
                        RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), mFile);
                final MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", mFile.getName(), requestBody);
                calls = service.upload(mUrl, body);
                break;
            case "POST_RAW":
                calls = service.postRaw(mUrl, mRequestBody);
                break;
            case "PUT_RAW":
                calls = service.putRaw(mUrl, mRequestBody);
                break;

            default:
                break;
        }
        // The only shown caller passes "POST" or "POST_RAW", so calls is set by the time execute
        // runs.
        return calls.execute();
    }

    private Callback<String> getRequestCallback() {
        // Builds a new callbacks object for each request, holding the four listeners given to the
        // builder.
        return new RequestCallbacks(
                mIRequest, mISuccess, mIFailure, mIError
        );
    }

    public DLCall get() {
        return request("GET");
    }

    /**
     * A raw body and form params can't be combined. For example, raw("{}") plus params("a", 1)
     * throws a RuntimeException before any request starts.
     */
    public final DLCall post() {
        if (mRequestBody == null) {
            return request("POST");
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return request("POST_RAW");
        }

    }

    /**
     * Same choice between form and raw as post(), but the call runs synchronously; network
     * failures surface as IOException.
     */
    public final Response<String> postExe() throws IOException {
        if (mRequestBody == null) {
            return requestExecute("POST");
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return requestExecute("POST_RAW");
        }

    }

    public final DLCall put() {
        if (mRequestBody == null) {
            return request("PUT");
        } else {
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return request("PUT_RAW");
        }
    }

    /**
     * Parameters go through the same map as GET; there is no raw variant for DELETE.
     */
    public final DLCall delete() {
        return request("DELETE");
    }

    public final DLCall upload() {
        return request("UPLOAD");
    }

    /**
     * Returns nothing, so the download can't be cancelled through this class; progress and results
     * reach the caller only through the listeners passed on here.
     */
    public final void download() {
        new DownloadHandler(mUrl, PARAMS, mIRequest, mDownLoadDir,
                mExtension, mName, mISuccess, mIFailure, mIError,mBaseUrl).handleDownload();
    }

}
