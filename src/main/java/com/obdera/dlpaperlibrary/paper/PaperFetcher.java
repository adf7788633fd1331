/*
 * Turns a paper request into an observable of the parsed response, with the PaperDataSource
 * supplying base URL, path, request params and the parser. Network work and parsing are scheduled
 * on the IO scheduler and results delivered on the Android main thread.
 */
package com.obdera.dlpaperlibrary.paper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.dlpaperlibrary.paper.bean.PaperRequest;
import com.obdera.dlpaperlibrary.paper.listener.PaperDataSource;

import java.util.Map;

/**
 * 描述： 请求服务器讲义
 */
public class PaperFetcher {
    private PaperDataSource listener;

    public PaperFetcher(PaperDataSource listener) {
        this.listener = listener;
    }

    public Observable<Map<String, Object>> fetchPaper(final PaperRequest params) {
        // Without a data source, an error observable with code 1 is returned instead of throwing,
        // so the subscriber's onError receives it.
        if (listener == null) {
            PaperException exception = new PaperException(1, "requestPaper: mDlPaperListener is null",
                    "请求讲义失败,实例对象为空");
            return Observable.error(exception);
        }
        Observable<Map<String, Object>> observable =
                EncryptedRequestClient.builder2()
                        .setBaseUrl(listener.getBaseUrl())
                        .setUrl(listener.getUrl())
                        .addParams(listener.buildParams(params))
                        .buildClient()
                        .get()
                        .map(new Function<String, Map<String, Object>>() {
                            @Override
                            public Map<String, Object> apply(String json) throws Exception {
                                // Parsing runs inside map, so an exception from parseResponse
                                // reaches the subscriber's onError; PaperManager wraps it as code
                                // 1001 unless it is already a PaperException.
                                return listener.parseResponse(json);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }
}
