/*
 * Builds RxJava Observables for GET, form POST, JSON-body POST and multipart upload calls
 * described by a PageState. Each JSON reply is converted either into the target class or into an
 * ApiResponse wrapper whose result holds that class. The three non-upload calls use the network
 * when it is available or when cache mode is 3, and they store the raw reply under the page's
 * cache key unless the mode is 3. Otherwise they replay the cached body through parseBody, or emit
 * a placeholder ApiResponse when nothing is cached or parsing fails. The network and cache
 * Observables observe on the Android main thread.
 */
package com.pritaren.commonlib.base;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.obdera.basedata.BaseRequestInfo;
import com.obdera.basedata.DataCache;
import com.obdera.dlconfig.util.DeviceInfo;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.dlutil.GsonHelper;
import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.framework.device.PhoneInfo;
import com.obdera.net.http.rx.RequestObserveClient;
import com.pritaren.commonlib.app.ApplicationHolder;
import com.pritaren.commonlib.utils.LogUtils;
import com.pritaren.commonlib.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestManager {

    private HttpRequestManager() {
    }

    /**
     * Returns the single instance, which is created when this call first loads SingletonHolder.
     */
    public static final HttpRequestManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns a raw Observable whose element is either a tcs instance or an ApiResponse, depending
     * on the PageState flags that parsePostResponse reads.
     */
    public <T> Observable postRequest(com.trello.rxlifecycle2.LifecycleProvider mLifecycleProvider,
                                      final PageState pageState,
                                      final Class<T> tcs) {
        // Cache mode 3 forces the network path even when offline, and the same mode also skips
        // writing the reply to the cache.
        if (NetworkUtils.isNetworkAvailable(ApplicationHolder.application) || pageState.getCacheMode() == 3) {
            // If the parse inside map throws, for example on a reply that is not JSON, the stream
            // ends through the subscriber's onError rather than emitting a value.
            return EncryptedRequestClient.builder2()
                    .baseUrl(pageState.getBaseUrl())
                    .url(pageState.getUrl())
                    .params(buildParams(pageState))
                    .build()
                    .post()
                    .compose(RxHelper.defaultTransformer())
                    .compose(RxHelper.bindLifecycle(mLifecycleProvider))
                    .map(jsonBody -> {
                        //请求结果的json格式转换
                        return parsePostResponse(pageState, tcs, jsonBody);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            try {
                // The cached body is parsed synchronously here, before any subscription. It goes
                // through parseBody, which also honors parseRaw and isResultList. An empty entry
                // or any parse exception yields the noDataObservable placeholder.
                String body = DataCache.get(pageState.getCacheKey());
                if (TextUtils.isEmpty(body)) {
                    return noDataObservable();
                } else {
                    return toObservable(parseBody(pageState, tcs, body));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return noDataObservable();
            }
        }
    }

    private Object parsePostResponse(PageState pageState, Class tcs, String jsonBody) throws Exception {
        if (pageState.getCacheMode() != 3) {
            cacheResponse(jsonBody, pageState);
        }

        // This is built outside the try below, so a reply that is not a JSON object throws out of
        // this method instead of producing code -88.
        JSONObject jsonObject = new JSONObject(jsonBody);
        // With stripErrorCode, the whole body is converted to tcs. An errorCode whose string value
        // is empty is removed first, so {"errorCode":"","id":1} becomes {"id":1}. Any body that
        // has an errorCode key is re-serialized, even when the key is kept.
        if (pageState.isStripErrorCode()) {
            if (jsonObject.has("errorCode")) {
                if (TextUtils.isEmpty(jsonObject.optString("errorCode"))) {
                    jsonObject.remove("errorCode");
                }
                jsonBody = GsonHelper.getInstance().toJson2(jsonObject);
            }
            return GsonHelper.getInstance().fromJson2(tcs, jsonBody);
        }

        ApiResponse baseResponse = new ApiResponse<>();
        try {
            String json = jsonObject.optString("result");
            // result is converted only when it is non-empty; otherwise result is left unassigned.
            if (!TextUtils.isEmpty(json)) {
                baseResponse.result = GsonHelper.getInstance().fromJson2(tcs, json);
            }
            // optInt gives 0 when errorCode is absent, and BaseDataSubscriber treats 0 as success.
            baseResponse.errorCode = jsonObject.optInt("errorCode");
            baseResponse.errorMsg = jsonObject.optString("errorMsg");
            baseResponse.retry = jsonObject.optBoolean("retry");
            baseResponse.success = jsonObject.optBoolean("success");
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("解析出现问题" + e.getMessage());
            // Code -88 marks a conversion failure. Here retry and success are still read from the
            // reply, while the other parsers set both to false.
            baseResponse.errorCode = -88;
            baseResponse.errorMsg = "解析或者数据格式不正确";
            baseResponse.retry = jsonObject.optBoolean("retry");
            baseResponse.success = jsonObject.optBoolean("success");
        }
        return baseResponse;
    }

    public <T> Observable getRequest(com.trello.rxlifecycle2.LifecycleProvider mLifecycleProvider,
                                     final PageState pageState,
                                     final Class<T> tcs) {

        // Same flow as postRequest but with an HTTP GET; network replies and cached bodies both
        // end in parseBody.
        if (NetworkUtils.isNetworkAvailable(ApplicationHolder.application) || pageState.getCacheMode() == 3) {
            return EncryptedRequestClient.builder2()
                    .baseUrl(pageState.getBaseUrl())
                    .url(pageState.getUrl())
                    .params(buildParams(pageState))
                    .build()
                    .get()
                    .compose(RxHelper.defaultTransformer())
                    .compose(RxHelper.bindLifecycle(mLifecycleProvider))
                    .map(jsonBody -> {
                        //请求结果的json格式转换
                        return parseGetResponse(pageState, tcs, jsonBody);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            try {
                String body = DataCache.get(pageState.getCacheKey());
                if (TextUtils.isEmpty(body)) {
                    return noDataObservable();
                } else {
                    return toObservable(parseBody(pageState, tcs, body));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return noDataObservable();
            }
        }
    }

    private Object parseGetResponse(PageState pageState, Class tcs, String jsonBody) throws Exception {
        if (pageState.getCacheMode() != 3) {
            cacheResponse(jsonBody, pageState);
        }
        return parseBody(pageState, tcs, jsonBody);
    }

    /**
     * Emits one ApiResponse with code 111111 and a fixed message; result is not assigned.
     */
    private <T> Observable noDataObservable() {
        ApiResponse<T> apiResponse = new ApiResponse<>();
        apiResponse.errorCode = 111111;
        apiResponse.errorMsg = "暂无信息，请点击重试";
        return Observable.just(apiResponse).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks the flags in a fixed order: stripErrorCode, then parseRaw, then the wrapper path.
     * With isResultList, the result text is parsed into a List of tClass. The wrapper is returned
     * as T through an unchecked cast, and callers pass it on only as an Observable element.
     */
    private <T> T parseBody(PageState pageState, Class<T> tClass, String jsonBody) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonBody);
        if (pageState.isStripErrorCode()) {
            if (jsonObject.has("errorCode")) {
                if (TextUtils.isEmpty(jsonObject.optString("errorCode"))) {
                    jsonObject.remove("errorCode");
                }
                jsonBody = GsonHelper.getInstance().toJson2(jsonObject);
            }
            return GsonHelper.getInstance().fromJson2(tClass, jsonBody);
        }

        if (pageState.isParseRaw()) {
            return GsonHelper.getInstance().fromJson2(tClass, jsonBody);
        }

        ApiResponse baseResponse = new ApiResponse<>();
        try {
            // optString returns an empty string when result is missing, so the conversion still
            // runs in that case. Any exception it throws lands in the catch and gives code -88.
            String json = jsonObject.optString("result");
            if (json != null) {
                if (pageState.isResultList()) {
                    baseResponse.result = JSONArray.parseArray(json, tClass);
                } else {
                    baseResponse.result = GsonHelper.getInstance().fromJson2(tClass, json);
                }
            }
            baseResponse.errorCode = jsonObject.optInt("errorCode");
            baseResponse.errorMsg = jsonObject.optString("errorMsg");
            baseResponse.retry = jsonObject.optBoolean("retry");
            baseResponse.success = jsonObject.optBoolean("success");
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("解析出现问题" + e.getMessage());
            baseResponse.errorCode = -88;
            baseResponse.errorMsg = "解析或者数据格式不正确";
            baseResponse.retry = false;
            baseResponse.success = false;
        }
        return (T) baseResponse;
    }

    /**
     * Observable.just rejects null with a NullPointerException, which is turned into an error
     * Observable. That error Observable is not moved to the main thread.
     */
    public <T> Observable toObservable(T bean) {
        Observable result = null;
        try {
            result = Observable.just(bean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            e.printStackTrace();
            result = Observable.error(e);
        }
        return result;
    }

    /**
     * Stores the raw reply text rather than the parsed object, so cache replays are parsed again
     * with the current PageState flags.
     */
    protected void cacheResponse(String result, BaseRequestInfo pageState) {
        DataCache.put(pageState.getCacheKey(), result);
    }


    /**
     * Writes version and platform "1" into the map that getParams returns, then hands that same
     * map to the request.
     */
    protected WeakHashMap buildParams(BaseRequestInfo pageState) {
        WeakHashMap clone = pageState.getParams();
        clone.put("version", DeviceInfo.getVersionName(AppConfig2.getApplicationContext()));
        clone.put("platform", "1");
        return clone;
    }


    // 处理post请求带json字符串的请求。
    public <T> Observable postWithParams(com.trello.rxlifecycle2.LifecycleProvider mLifecycleProvider,
                                         final PageState pageState,
                                         final Class<T> tcs) {
        // Sends the parameters as a raw JSON body built by buildJsonParams. Offline replay matches
        // postRequest, but network replies go through parsePostBodyResponse.
        if (NetworkUtils.isNetworkAvailable(ApplicationHolder.application) || pageState.getCacheMode() == 3) {
            return EncryptedRequestClient.builder2()
                    .baseUrl(pageState.getBaseUrl())
                    .url(pageState.getUrl())
                    .raw(buildJsonParams(pageState))
                    .build()
                    .post()
                    .compose(RxHelper.defaultTransformer())
                    .compose(RxHelper.bindLifecycle(mLifecycleProvider))
                    .map(jsonBody -> {
                        //请求结果的json格式转换
                        return parsePostBodyResponse(pageState, tcs, jsonBody);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            try {
                String body = DataCache.get(pageState.getCacheKey());
                if (TextUtils.isEmpty(body)) {
                    return noDataObservable();
                } else {
                    return toObservable(parseBody(pageState, tcs, body));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return noDataObservable();
            }
        }
    }

    /**
     * Unlike parsePostResponse, this does not consult stripErrorCode, and JSON parsing sits inside
     * the try. A malformed reply therefore becomes code -88 rather than a stream error.
     */
    private Object parsePostBodyResponse(PageState pageState, Class tcs, String jsonBody) throws Exception {
        if (pageState.getCacheMode() != 3) {
            cacheResponse(jsonBody, pageState);
        }

        if (pageState.isParseRaw()) {
            return GsonHelper.getInstance().fromJson2(tcs, jsonBody);
        }

        ApiResponse baseResponse = new ApiResponse<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonBody);
            String json = jsonObject.optString("result");
            if (json != null) {
                if (pageState.isResultList()) {
                    baseResponse.result = JSONArray.parseArray(json, tcs);
                } else {
                    baseResponse.result = GsonHelper.getInstance().fromJson2(tcs, json);
                }
            }
            baseResponse.errorCode = jsonObject.optInt("errorCode");
            baseResponse.errorMsg = jsonObject.optString("errorMsg");
            baseResponse.retry = jsonObject.optBoolean("retry");
            baseResponse.success = jsonObject.optBoolean("success");
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("解析出现问题:" + e.getMessage());
            baseResponse.errorCode = -88;
            baseResponse.errorMsg = "解析或者数据格式不正确";
            baseResponse.retry = false;
            baseResponse.success = false;
        }
        return baseResponse;
    }


    /**
     * Serializes the page parameters plus version, platform, appname, uid, equipment and
     * sysVersion; a JSONException returns an empty string. The stored id must be empty, which
     * gives uid 0, or an integer string. Otherwise Integer.valueOf throws a NumberFormatException,
     * which this catch does not handle.
     */
    private String buildJsonParams(BaseRequestInfo pageState) {
        try {
            JSONObject jsonObject = new JSONObject(pageState.getParams());
            jsonObject.put("version", DeviceInfo.getVersionName(AppConfig2.getApplicationContext()));
            jsonObject.put("platform", "1");
            Log.d("TAG", "params---------->: " +jsonObject.toString());
            jsonObject.put("appname", "g12e1");
            jsonObject.put("uid", TextUtils.isEmpty(UuidStore.getInstance().getUuid()) ? 0 : Integer.valueOf(UuidStore.getInstance().getUuid()));
            jsonObject.put("equipment", PhoneInfo.getEquipment());
            jsonObject.put("sysVersion", PhoneInfo.getSysVersion());
            LogUtils.d("params---------->", jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Upload path with no network or cache check, no defaultTransformer and no caching of the
     * reply; the multipart parts go through a separate client.
     */
    public <T> Observable uploadRequest(com.trello.rxlifecycle2.LifecycleProvider mLifecycleProvider,
                                        final PageState pageState,
                                        List<MultipartBody.Part> listPart,
                                        final Class<T> tClass) {

        return RequestObserveClient.builder()
                .baseUrl(pageState.getBaseUrl())
                .url(pageState.getUrl())
                .addPartList(listPart)
                .build()
                .uploadMap()
                .compose(RxHelper.bindLifecycle(mLifecycleProvider))
                .map(res -> {
                    //请求结果的json格式转换
                    return parseUploadResponse(pageState, tClass, res);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same conversion as parsePostBodyResponse but without the cache write; it is static because
     * it reads no instance state.
     */
    private static Object parseUploadResponse(PageState pageState, Class tClass, String res) throws Exception {
        if (pageState.isParseRaw()) {
            return GsonHelper.getInstance().fromJson2(tClass, res);
        }

        ApiResponse baseResponse = new ApiResponse<>();
        try {
            JSONObject jsonObject = new JSONObject(res);
            String json = jsonObject.optString("result");
            if (json != null) {
                if (pageState.isResultList()) {
                    baseResponse.result = JSONArray.parseArray(json, tClass);
                } else {
                    baseResponse.result = GsonHelper.getInstance().fromJson2(tClass, json);
                }
            }
            baseResponse.errorCode = jsonObject.optInt("errorCode");
            baseResponse.errorMsg = jsonObject.optString("errorMsg");
            baseResponse.retry = jsonObject.optBoolean("retry");
            baseResponse.success = jsonObject.optBoolean("success");
        } catch (Exception e) {
            IllegalArgumentException exception = new IllegalArgumentException("解析出现问题:" + e.getMessage());
            baseResponse.errorCode = -88;
            baseResponse.errorMsg = "解析或者数据格式不正确";
            baseResponse.retry = false;
            baseResponse.success = false;
        }
        return baseResponse;
    }

    private static final class SingletonHolder {
        private static final HttpRequestManager instance = new HttpRequestManager();
    }
}
