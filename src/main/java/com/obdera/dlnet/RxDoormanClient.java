/*
 * Wraps one doorman POST in an RxJava Observable. buildRequest prepares a DoormanRequestBuilder
 * with host, version and business, and request turns it into an Observable that sends the call on
 * subscription. That Observable emits the raw response string once, or a DoormanException, and
 * each subscription sends a new request. Codes set here are -2000 for a null builder, -1004 for an
 * empty body and -1005 for a transport failure.
 */
package com.obdera.dlnet;

import android.text.TextUtils;

import com.obdera.dlconfig.config.host.HostConfig;
import com.obdera.dllog.AppLogger;
import com.obdera.dlnet.doorman.DoormanClient;
import com.obdera.dlnet.doorman.DoormanException;
import com.obdera.dlnet.doorman.DoormanRequestBuilder;
import com.obdera.net.http.callback.IError;
import com.obdera.net.http.callback.IFailure2;
import com.obdera.net.http.callback.ISuccess;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class RxDoormanClient {

    public static final String TAG = "a";

    /**
     * The host always comes from HostConfig; callers supply only version and business.
     */
    public DoormanRequestBuilder buildRequest(String version, String business) {
        return DoormanClient.builder()
                .setHost(HostConfig.getHostName())
                .setVersion(version)
                .setBusiness(business);
    }

    public Observable request(DoormanRequestBuilder builder) {
        // Default threading: the request runs on the io scheduler and results arrive on the
        // Android main thread.
        return request(builder, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public Observable request(final DoormanRequestBuilder builder,
                              Scheduler observableScheduler,
                              Scheduler observerScheduler) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                if (builder == null) {
                    emitError(new DoormanException("数据异常", -2000), emitter);
                    return;
                }
                // The POST is sent inside subscribe, so nothing goes out until someone subscribes.
                builder.toRequestBuilder()
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // A disposed subscriber gets nothing, so a late response is
                                // dropped silently.
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                if (TextUtils.isEmpty(response)) {
                                    emitError(new DoormanException("返回数据为空", -1004), emitter);
                                } else {
                                    AppLogger.verbose(TAG,"response :" + response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // The body must be a JSON object with a success flag; a
                                        // missing success field counts as false.
                                        boolean success = jsonObject.optBoolean("success");
                                        if (success) {
                                            // On success the whole response text is emitted, not a
                                            // parsed object.
                                            emitter.onNext(response);
                                            emitter.onComplete();
                                        } else {
                                            // Server failures carry errorMsg and errorCode; absent
                                            // fields give an empty message and code 0.
                                            emitter.onError(new DoormanException(jsonObject.optString("errorMsg"), jsonObject.optInt("errorCode")));
                                            emitter.onComplete();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        emitError(e, emitter);
                                    }
                                }
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                // Errors reported through IError keep the code and message given
                                // there.
                                emitError(new DoormanException(msg, code), emitter);
                            }
                        })
                        .failure(new IFailure2() {
                            @Override
                            public void onFailure(Throwable e) {
                                // The original throwable is not passed on; subscribers only see
                                // code -1005.
                                emitError(new DoormanException("接口调用错误", -1005), emitter);
                            }
                        })
                        .build()
                        .post();
            }
        }).subscribeOn(observableScheduler)
                .observeOn(observerScheduler);
    }

    /**
     * Shared error path that skips disposed emitters, so callbacks that arrive after disposal
     * never reach the subscriber.
     */
    private <T> void emitError(Exception e, ObservableEmitter<T> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onError(e);
        emitter.onComplete();
    }
}
