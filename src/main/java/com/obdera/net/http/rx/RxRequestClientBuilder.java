/*
 * Collects the URL, parameters, file, raw body and multipart parts through chained setters, then
 * hands them to a new RequestObserveClient.
 */
package com.obdera.net.http.rx;

import com.obdera.net.http.ParamMap;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxRequestClientBuilder {

    /**
     * build passes this same map instance to every client it creates, so later params calls, or a
     * client clearing it for a raw request, affect both.
     */
    protected final WeakHashMap<String, Object> mParams = new ParamMap();

    protected File mFile = null;
    protected String mUrl = null;
    protected String mBaseUrl = null;
    protected RequestBody mBody = null;
    private List<MultipartBody.Part> mPartList;

    public RxRequestClientBuilder() {
        mParams.clear();
    }

    public RxRequestClientBuilder baseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    public RxRequestClientBuilder url(final String url) {
        this.mUrl = url;
        return this;
    }

    public RxRequestClientBuilder params(final WeakHashMap<String, Object> params) {
        // Adds to the existing entries rather than replacing the map, and a key that is already
        // present is overwritten.
        this.mParams.putAll(params);
        return this;
    }

    public RxRequestClientBuilder params(final String key, final Object value) {
        this.mParams.put(key, value);
        return this;
    }

    public RxRequestClientBuilder file(final File file) {
        this.mFile = file;
        return this;
    }

    public RxRequestClientBuilder file(final String file) {
        this.mFile = new File(file);
        return this;
    }

    public RxRequestClientBuilder raw(final String raw) {
        // Setting a body makes post and put on the built client use their raw variants, which
        // discard params.
        this.mBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);
        return this;
    }

    public RxRequestClientBuilder addPartList(List<MultipartBody.Part> partList) {
        this.mPartList = partList;
        return this;
    }

    /**
     * Nothing is checked here; a missing value only shows up when the client's request methods
     * run.
     */
    public RequestObserveClient build() {
        return new RequestObserveClient(
                mUrl, mFile, mBaseUrl, mBody, mPartList, mParams);
    }

}
