/*
 * Gathers the settings for one HTTP request through chained setters, each of which stores a single
 * value and returns this same builder, and build() hands them all to a RequestClient. Setters can
 * be called in any order; a later call replaces the earlier value, except for params, which add to
 * the map.
 */
package com.obdera.net.http.usual;

import com.obdera.net.http.ParamMap;
import com.obdera.net.http.callback.IError;
import com.obdera.net.http.callback.IFailure;
import com.obdera.net.http.callback.IRequest;
import com.obdera.net.http.callback.ISuccess;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求客户端的构建器
 */

public class RequestClientBuilder {

    /**
     * Both params overloads write into this one map, so a repeated key keeps only its last value.
     */
    protected WeakHashMap<String, Object> mParams = new ParamMap();
    protected File mFile = null;
    protected String mUrl = null;
    protected String mName = null;
    protected String mBaseUrl=null;
    protected String mExtension = null;
    protected String mDownloadDir = null;
    protected IError mIError = null;
    protected IRequest mIRequest = null;
    protected ISuccess mISuccess = null;
    protected IFailure mIFailure = null;

    protected RequestBody mBody = null;

    public RequestClientBuilder() {
        mParams.clear();
    }

    public RequestClientBuilder baseUrl(String baseUrl){
        this.mBaseUrl=baseUrl;
        return this;
    }

    public RequestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public RequestClientBuilder params(WeakHashMap<String, Object> params) {
        // Merges rather than replaces: keys in the given map overwrite matching ones already set,
        // and a null map throws NullPointerException.
        this.mParams.putAll(params);
        return this;
    }

    public RequestClientBuilder params(String key, Object value) {
        this.mParams.put(key, value);
        return this;
    }

    public RequestClientBuilder file(File file) {
        this.mFile = file;
        return this;
    }

    public RequestClientBuilder file(String path) {
        // Only wraps the path; the file is not checked to exist here and replaces any file set
        // before.
        this.mFile = new File(path);
        return this;
    }

    public RequestClientBuilder name(String name) {
        this.mName = name;
        return this;
    }

    public RequestClientBuilder dir(String dir) {
        this.mDownloadDir = dir;
        return this;
    }

    public RequestClientBuilder extension(String extension) {
        this.mExtension = extension;
        return this;
    }

    public RequestClientBuilder raw(String raw) {
        // Sends the string as a JSON body encoded as UTF-8; calling raw again replaces the
        // previous body.
        this.mBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), raw);
        return this;
    }

    public RequestClientBuilder onRequest(IRequest IRequest) {
        this.mIRequest = IRequest;
        return this;
    }

    public RequestClientBuilder success(ISuccess success) {
        this.mISuccess = success;
        return this;
    }

    public RequestClientBuilder failure(IFailure failure) {
        this.mIFailure = failure;
        return this;
    }

    public RequestClientBuilder error(IError error) {
        this.mIError = error;
        return this;
    }

    /**
     * Any setting never given reaches the client as null, and each build passes this same
     * parameter map instance.
     */
    public RequestClient build() {
        return new RequestClient(
                mUrl, mFile, mName, mIError,mBaseUrl,
                mExtension, mIRequest, mISuccess, mIFailure, mBody, mDownloadDir, mParams
        );
    }
}
