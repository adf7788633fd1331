/*
 * Issues one HTTP request through the cached Rx service and returns it as an Observable, a Call or
 * a response-body stream, depending on which public method is called. Instances normally come from
 * RxRequestClientBuilder, which passes its own parameter map by reference, so clearing the map
 * here also clears the builder's map. Each public verb maps to a method key that request turns
 * into a service call. post and put switch to their raw variants when a request body was supplied.
 */
package com.obdera.net.http.rx;

import com.obdera.net.http.RequestServiceCreator;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestObserveClient {

    private final File mFile;
    private final WeakHashMap<String, Object> PARAMS;
    private final String mUrl;
    private final RequestBody mRequestBody;
    private final String mBaseUrl;
    private List<MultipartBody.Part> mPartList;


    public RequestObserveClient(final String url,
                                File file,
                                String baseUrl,
                                RequestBody requestBody,
                                final WeakHashMap<String, Object> params) {
        // Use this when no multipart part list is needed; calling uploadMap on such an instance
        // throws.
        this(url, file, baseUrl, requestBody, null, params);
    }

    public RequestObserveClient(final String url,
                                File file,
                                String baseUrl,
                                RequestBody requestBody,
                                List<MultipartBody.Part> partList,
                                final WeakHashMap<String, Object> params) {
        this.mUrl = url;
        this.mFile = file;
        this.PARAMS = params;
        this.mBaseUrl = baseUrl;
        this.mPartList = partList;
        this.mRequestBody = requestBody;
    }

    public static RxRequestClientBuilder builder() {
        return new RxRequestClientBuilder();
    }

    /**
     * Turns the method key into the matching service call, and an unrecognized key leaves the
     * result null. Nothing is sent until the returned Observable is subscribed.
     */
    private Observable<String> request(String method) {

        RxRequestService service = getRxRestService(this.mBaseUrl);
        Observable<String> observable = null;
        switch (method) {
            case "GET":
                observable = service.get(this.mUrl, this.PARAMS);
                break;
            case "PUT":
                observable = service.put(this.mUrl, this.PARAMS);
                break;
            case "POST":
                observable = service.post(this.mUrl, this.PARAMS);
                break;
            case "DELETE":
                observable = service.delete(this.mUrl, this.PARAMS);
                break;
            case "UPLOAD":
                // The whole file goes into a single form-data part named "file" under the file's
                // own name, so mFile must be set before upload is called.
                final RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), this.mFile);
                final MultipartBody.Part body = MultipartBody.Part.createFormData("file", this.mFile.getName(), requestBody);
                observable = service.upload(this.mUrl, body);
                break;
            case "UPLOAD_MAP":
                observable = service.uploadMap(this.mUrl, this.mPartList);
                break;
            case "PUT_RAW":
                observable = service.putRaw(this.mUrl, this.mRequestBody);
                break;
            case "POST_RAW":
                observable = service.postRaw(this.mUrl, this.mRequestBody);
                break;
            default:
                break;
        }
        return observable;

    }

    /**
     * This method is protected so a subclass can supply a different service. head and download
     * bypass it and call RequestServiceCreator directly.
     */
    protected RxRequestService getRxRestService(String baseUrl) {
        return RequestServiceCreator.getRXRestService(baseUrl);
    }

    public Observable<String> get() {
        return request("GET");
    }

    public Observable<String> post() {
        if (this.mRequestBody == null) {
            return request("POST");
        } else {
            // A raw JSON body replaces the form fields, so all params are dropped before the
            // POST_RAW request is built.
            PARAMS.clear();
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return request("POST_RAW");
        }
    }

    public Observable<String> put() {
        if (this.mRequestBody == null) {
            return request("PUT");
        } else {
            // The rule from post applies here too: params are discarded and the raw body is sent
            // through PUT_RAW.
            PARAMS.clear();
            if (!PARAMS.isEmpty()) {
                throw new RuntimeException("params must be null!");
            }
            return request("PUT_RAW");
        }
    }

    public Observable<String> delete() {
        return request("DELETE");
    }

    public Observable<String> upload() {
        return request("UPLOAD");
    }

    /**
     * Returns a Call without the Rx adapter, so the caller must execute or enqueue it. headers are
     * sent as request headers and PARAMS as query parameters.
     */
    public Call<Void> head(WeakHashMap<String, Object> headers) {
        return RequestServiceCreator.getRXRestService(mBaseUrl).head(mUrl, headers, PARAMS);
    }

    public Observable<String> uploadMap() {
        if (this.mPartList != null) {
            return request("UPLOAD_MAP");
        } else {
            throw new RuntimeException("mPartList must be not null!");
        }
    }

    public final Observable<ResponseBody> download() {
        return RequestServiceCreator.getRXRestService(mBaseUrl).download(mUrl, PARAMS);
    }

    public final Observable<ResponseBody> download(final WeakHashMap<String, Object> headers) {
        return RequestServiceCreator.getRXRestService(mBaseUrl).download(mUrl, headers, PARAMS);
    }
}
