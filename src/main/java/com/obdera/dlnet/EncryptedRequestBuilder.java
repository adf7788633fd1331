/*
 * Builder for EncryptedRequestClient. The overridden RxRequestClientBuilder setters forward to
 * chainable methods that fill the inherited URL, file, body and parameter fields, and build()
 * hands those fields to the client. Before the client is made, the values of the keys named by
 * setEncryptKeys are rewritten in place in the parameter map. The keys from setResponseDecryptKeys
 * go to the client, which decodes those fields in the response.
 */
package com.obdera.dlnet;

import com.obdera.net.http.rx.RequestObserveClient;
import com.obdera.net.http.rx.RxRequestClientBuilder;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EncryptedRequestBuilder extends RxRequestClientBuilder {
    /**
     * Parameter names whose values encryptParams rewrites before building; null or empty means
     * none.
     */
    private String[] encryptKeys;
    /**
     * Response field names that the built client Base64-decodes; they are passed through
     * unchanged.
     */
    private String[] responseDecryptKeys;


    @Override
    public RequestObserveClient build() {
        return buildClient();
    }

    @Override
    public RxRequestClientBuilder baseUrl(String baseUrl) {
        return setBaseUrl(baseUrl);
    }

    /**
     * encryptParams must run first because the client is given the same mParams field that it
     * rewrites.
     */
    public EncryptedRequestClient buildClient() {

        encryptParams();
        return new EncryptedRequestClient(
                mUrl,
                mFile,
                mBaseUrl,
                mBody,
                mParams, responseDecryptKeys);
    }

    @Override
    public RxRequestClientBuilder file(File file) {
        return setFile(file);
    }

    @Override
    public RxRequestClientBuilder file(String filePath) {
        return setFilePath(filePath);
    }

    @Override
    public RxRequestClientBuilder params(String key, Object val) {
        return addParam(key, val);
    }

    @Override
    public RxRequestClientBuilder params(WeakHashMap weakHashMap) {
        return addParams(weakHashMap);
    }

    @Override
    public RxRequestClientBuilder raw(String json) {
        return setRawJson(json);
    }

    @Override
    public RxRequestClientBuilder url(String url) {
        return setUrl(url);
    }

    private void encryptParams() {
        // Nothing happens without keys or without a parameter map; keys absent from the map are
        // skipped, not added.
        if (encryptKeys == null || encryptKeys.length == 0 || mParams == null) return;
        for(String key : encryptKeys){
            if(mParams.containsKey(key)){
                // Values are turned into strings first, so a stored 5 becomes "5" and a stored
                // null becomes "null".
                String value = String.valueOf(mParams.get(key));
                mParams.put(key,transformValue(value));
            }
        }
    }

    private String transformValue(String value) {
        return value;
    }

    public EncryptedRequestBuilder setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    public EncryptedRequestBuilder setUrl(String url){
        this.mUrl = url;
        return this;
    }

    public EncryptedRequestBuilder addParam(String key,Object val){
        this.mParams.put(key,val);
        return this;
    }

    public EncryptedRequestBuilder setEncryptKeys(String ... encryptKeys){
        this.encryptKeys = encryptKeys;
        return this;
    }

    public EncryptedRequestBuilder setResponseDecryptKeys(String ... responseDecryptKeys){
        this.responseDecryptKeys = responseDecryptKeys;
        return this;
    }

    public EncryptedRequestBuilder addParams(Map<String,Object> params){
        this.mParams.putAll(params);
        return this;
    }

    public EncryptedRequestBuilder setFile(File file){
        this.mFile = file;
        return this;
    }

    public EncryptedRequestBuilder setFilePath(String filePath){
        this.mFile = new File(filePath);
        return this;
    }

    public EncryptedRequestBuilder setRawJson(String json){
        // The JSON text becomes the request body, sent with the application/json UTF-8 media type.
        this.mBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json);
        return this;
    }

}
