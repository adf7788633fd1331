/*
 * Base for RxJava network clients: each request method builds a call with a library request client
 * and maps the response string, in most methods caching it in DataCache and parsing it with
 * GsonHelper into the requested class. The returned Observable subscribes on the io scheduler and
 * delivers on the Android main thread. Parameter maps pass through setCommonParams, or
 * getRawParams for JSON bodies, which add version and platform fields. Most methods target the
 * DOMAIN from AppConfig2; getByHost takes the host from the ApiRequest, and the one-argument
 * postRaw goes through DoormanClient instead.
 */
package com.obdera.g12emobile.app.model;

import com.obdera.basedata.ApiException;
import com.obdera.basedata.ApiRequest;
import com.obdera.basedata.DataCache;
import com.obdera.dlconfig.util.DeviceInfo;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.dlconfig.dlutil.GsonHelper;
import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.dlnet.doorman.DoormanClient;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.net.http.rx.RequestObserveClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModelClient {
    private static final String TAG = "BaseModelClient";
    /**
     * Read once at class initialisation; it is a separate field from AppNetModel's DOMAIN, though
     * both read the same config key.
     */
    private static final String DOMAIN = AppConfig2.getConfig().getValue("DOMAIN");
    /**
     * Unlike the other methods, this emits the raw response string rather than a parsed object,
     * and only when the JSON has a true success field; the ApiRequest path is sent as the
     * operation name, not as the URL.
     */
    public  Observable postRaw(ApiRequest need){

        return Observable.create(emitter -> DoormanClient.builder().baseUrl("http://gateway.example")
                .operation(need.getPath())
                .url("/doorman/op")
                .params(setCommonParams(need))
                .callbacks()
                .success(s -> {
                    // A disposed emitter means the subscriber has gone, so the response is dropped
                    // without parsing.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(s);
                        // When success is false or missing, optBoolean yields false and nothing is
                        // emitted before the completion below, so the subscriber sees completion
                        // with no value.
                        if (object.optBoolean("success")) {
                            // Exceptions thrown from the downstream onNext are passed to
                            // onErrorDone rather than to the outer catch.
                            try {
                                emitter.onNext(s);
                                emitter.onComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                                onErrorDone(e, emitter);
                            }
                        }

                    } catch (Exception e) {
                        // A body that is not valid JSON makes the JSONObject constructor throw,
                        // and the error ends up here.
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                    emitter.onComplete();


                }).error((code, msg) -> {
                    // A server-reported error passes its code and message into an ApiException for
                    // the subscriber.
                    ConfigLogger.log(TAG, "onError" + need.getPath());
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ApiException(msg, code));
                        emitter.onComplete();
                    }
                })
                .failure(() -> {
                    // A failure with no server reply becomes an ApiException with the fixed code
                    // -1004.
                    ConfigLogger.log(TAG, "onFailure" + need.getPath());
                    if (!emitter.isDisposed()) {
                        emitter.onError(new ApiException("接口调用错误", -1004));
                        emitter.onComplete();
                    }

                }).build().post())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Emits the error only while the subscriber is still attached, and does nothing once the
     * emitter is disposed.
     */
    private <T> void onErrorDone(final Exception e, final ObservableEmitter<T> emitter) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
            emitter.onComplete();
        }
    }

    /**
     * Sends a raw JSON body built by getRawParams instead of form parameters; the reply is cached
     * unless the cache policy is 3, then parsed into clazz.
     */
    public <T> Observable postRaw(ApiRequest need, Class<T> clazz) {
        return RequestObserveClient.builder()
                .baseUrl(DOMAIN)
                .url(need.getPath())
                .raw(getRawParams(need))
                .build()
                .post()
                .map(data -> {
                    //缓存数据
                    if (need.getCachePolicy() != 3) {
                        manageCache(data, need);
                    }
                    return GsonHelper.getInstance().fromJson2(clazz, data);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Multipart upload: parts are sent as given, without setCommonParams, and the response is
     * never cached.
     */
    public <T> Observable uploadMap(ApiRequest request,List<MultipartBody.Part> partList, Class<T> clazz) {
        return RequestObserveClient.builder()
                .baseUrl(DOMAIN)
                .url(request.getPath())
                .addPartList(partList)
                .build()
                .uploadMap()
                .map(data ->GsonHelper.getInstance().fromJson2(clazz, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Encrypted form POST with the common params; an empty array is passed as the encrypt keys.
     */
    public <T> Observable post(ApiRequest need, Class<T> clazz) {

        return EncryptedRequestClient
                .builder2()
                .setBaseUrl(DOMAIN)
                .setUrl(need.getPath())
                .addParams(setCommonParams(need))
                .setEncryptKeys(new String[0])
                .build()
                .post()
                .map(data -> {
                    // fails on a response that is not JSON
                    JSONObject jsonObject = new JSONObject(data);
                    //缓存数据
                    if (need.getCachePolicy() != 3) {
                        // Because the JSONObject check above runs first, a reply that is not JSON
                        // is neither cached nor parsed.
                        manageCache(data, need);
                    }
                    return GsonHelper.getInstance().fromJson2(clazz, data);

                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * GET on DOMAIN without a JSON pre-check, so any response string is cached, policy permitting,
     * before Gson parsing.
     */
    public <T> Observable get(ApiRequest need, Class<T> clazz) {

        return EncryptedRequestClient
                .builder2()
                .baseUrl(DOMAIN)
                .url(need.getPath())
                .params(setCommonParams(need))
                .build()
                .get()
                .map(data -> {
                    //缓存数据
                    if (need.getCachePolicy() != 3) {
                        manageCache(data, need);
                    }
                    return GsonHelper.getInstance().fromJson2(clazz, data);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Same as get, except the base URL is need.getHost(), so a request can target a host other
     * than DOMAIN.
     */
    public <T> Observable getByHost(ApiRequest need, Class<T> clazz) {

        return EncryptedRequestClient
                .builder2()
                .baseUrl(need.getHost())
                .url(need.getPath())
                .params(setCommonParams(need))
                .build()
                .get()
                .map(data -> {
                    //缓存数据
                    if (need.getCachePolicy() != 3) {
                        manageCache(data, need);
                    }
                    return GsonHelper.getInstance().fromJson2(clazz, data);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Returns the response string itself, cached under the same policy rule, for callers that
     * parse it on their own.
     */
    public  Observable get(ApiRequest need) {

        return EncryptedRequestClient
                .builder2()
                .baseUrl(DOMAIN)
                .url(need.getPath())
                .params(setCommonParams(need))
                .build()
                .get()
                .map(data -> {
                    //缓存数据
                    if (need.getCachePolicy() != 3) {
                        manageCache(data, need);
                    }
                    return data;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }



    /**
     * Entries are keyed by the request's cache key, so two requests sharing a key overwrite each
     * other's cached data.
     */
    protected void manageCache(String data, ApiRequest need) {
        DataCache.put(need.getCacheKey(), data);
    }

    /**
     * Adds the app's version name and platform "1" to the map from need.getParams() and returns
     * that map; values already under those keys are replaced.
     */
    protected WeakHashMap setCommonParams(ApiRequest need) {
        WeakHashMap<String,Object> params = need.getParams();

        params.put("version", DeviceInfo.getVersionName(AppConfig2.getApplicationContext()));
        params.put("platform", "1");
        return params;
    }
    /**
     * Expects a JSONObject stored under the "json" key of the params; version and platform are
     * added to it, and its text becomes the body.
     */
    private String getRawParams(ApiRequest need) {
        WeakHashMap<String, Object> params = need.getParams();
        // Stays the body if a JSONException is thrown, so the request then goes out with an empty
        // string.
        String jsonStr = "";
        try {
            JSONObject json= (JSONObject) params.get("json");
            json.put("version", DeviceInfo.getVersionName(AppConfig2.getApplicationContext()));
            json.put("platform", "1");
            jsonStr=json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
    /**
     * Builds a plain text form field for the part list passed to uploadMap.
     */
    public static MultipartBody.Part toRequestBodyOfText(String name, String value) {
        return  MultipartBody.Part.createFormData(name,value);
    }
    /**
     * Builds a file part named after the file, with multipart/form-data as its media type.
     */
    public static MultipartBody.Part toRequestBodyOfImage(String name, File file) {
        RequestBody requestFile =  RequestBody.create(MediaType.parse( MultipartBody.FORM.toString()),file);
        return  MultipartBody.Part.createFormData(name,file.getName(),requestFile);
    }
    private interface TokenCallback{
        void callback();
    }
}
