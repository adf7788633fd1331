/*
 * A singleton wraps one OkHttpClient; uploadLog returns a cold Observable whose blocking request
 * runs on the subscribing thread, once per subscription.
 */
package com.obdera.dllog.upload;

import com.obdera.dlconfig.config.AppConfig2;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 日志上传：把一条日志以表单提交到MANAGE_DOMAIN的日志接口，结果为接口的回复
 */
public class DLUploadLog {

    private final OkHttpClient client = new OkHttpClient();

    private DLUploadLog() {
    }

    private static final class InstanceHolder {
        private static final DLUploadLog instance = new DLUploadLog();
    }

    public static DLUploadLog getInstance() {
        return InstanceHolder.instance;
    }

    public Observable<String> uploadLog(final String text, final String tag) {
        // fromCallable defers the request until subscription, and any IO failure reaches
        // subscribers as onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Request request = new Request.Builder()
                        .url(AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/uploadLog")
                        .post(new FormBody.Builder().add("tag", tag).add("content", text).build())
                        .build();
                Response response = client.newCall(request).execute();
                try {
                    // execute does not throw on HTTP error statuses, so an error page body is
                    // emitted like a success; a missing body yields "".
                    return response.body() == null ? "" : response.body().string();
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    response.close();
                }
            }
        });
    }
}
