/*
 * Request client whose get, post, put, delete and upload each take the parent's response
 * Observable. Every emitted string passes through decryptResponse before subscribers see it. The
 * builder supplies the list of response fields to Base64-decode; with no list, the response passes
 * through untouched.
 */
package com.obdera.dlnet;

import com.obdera.dlconfig.dlutil.Base64Helper;
import com.obdera.dlconfig.dlutil.GsonHelper;
import com.obdera.net.http.RequestServiceCreator;
import com.obdera.net.http.rx.RequestObserveClient;
import com.obdera.net.http.rx.RxRequestService;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class EncryptedRequestClient extends RequestObserveClient {
    private String requestUrl;
    private String[] encryptedKeys;
    private WeakHashMap<String, Object> params;

    EncryptedRequestClient(String url, File file, String baseUrl,
                           RequestBody body,
                           WeakHashMap<String, Object> params,
                           String[] encryptedKeys
    ) {
        super(url, file, baseUrl, body, params);
        this.requestUrl = url;
        this.encryptedKeys = encryptedKeys;
        this.params = params;
    }

    /**
     * Entry point for callers, returning a fresh builder for each request.
     */
    public static EncryptedRequestBuilder builder2(){
        return new EncryptedRequestBuilder();
    }

    @Override
    protected RxRequestService getRxRestService(String baseUrl) {
        return RequestServiceCreator.getRXRestService(baseUrl);
    }

    @Override
    public Observable<String> get() {
        return super.get()
                .flatMap(responseMapper());
    }

    @Override
    public final Observable<String> post() {
        return super
           .post()
           .flatMap(responseMapper());
    }

    @Override
    public Observable<String> put() {
        return super
            .put()
            .flatMap(responseMapper());
    }

    @Override
    public Observable<String> delete() {
        return super
            .delete()
            .flatMap(responseMapper());
    }

    @Override
    public Observable<String> upload() {
        return super
            .upload()
            .flatMap(responseMapper());
    }

    /**
     * The response is rewrapped in a one-item Observable so that it fits flatMap.
     */
    private Function<String, Observable<String>> responseMapper() {
        return s -> decryptResponse(s);
    }

    private Observable decryptResponse(String s) throws Exception {
        try {
            // With no keys, the string is not parsed at all and is emitted as received.
            if(encryptedKeys != null && encryptedKeys.length>0){
                Map<String, Object> map = GsonHelper.getInstance().getGson().fromJson(s,new TypeToken<Map<String,Object>>(){}.getType());
                for(String key : encryptedKeys){
                    if(map.containsKey(key)){
                        // Only keys that are present are decoded; a value that is not a string
                        // fails the cast and lands in the catch.
                        String decodedValue = Base64Helper.decodeBase64((String) map.get(key));
                        map.put(key,decodedValue);
                    }
                }
                s = GsonHelper.getInstance().getGson().toJson(map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return Observable.just(s);
    }
}
