/*
 * Shared coordinator that loads a paper and its time points, from the server when a network is
 * connected and from the local store otherwise, and pushes them to registered listeners. init
 * wires a data source chosen by request type, a fetcher and a store, then starts loading at once;
 * the other paths depend on those fields being set. Remote responses are saved to disk, but
 * listeners and the result callback hear of them only for type 2 requests. A type 2 failure with
 * code 4 triggers refetch, which switches the request to type 1 and fetches again without a
 * callback.
 */
package com.obdera.dlpaperlibrary.paper;

import com.obdera.dlconfig.common.util.NetworkUtil;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlpaperlibrary.paper.bean.PaperRequest;
import com.obdera.dlpaperlibrary.paper.bean.TimePoint;
import com.obdera.dlpaperlibrary.paper.listener.PaperDataSource;
import com.obdera.dlpaperlibrary.paper.listener.PaperListener;
import com.obdera.dlpaperlibrary.paper.listener.PaperResultCallback;
import com.obdera.dlpaperlibrary.paper.listener.PaperViewCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * 描述： 讲义管理类
 */
public class PaperManager<S extends PaperListener> {

    private PaperFetcher fetcher;
    private LocalPaperStore store;
    private List<S> listeners;
    private PaperRequest request;
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile PaperManager instance;
    /**
     * Subscription of the latest remote request, kept so a new request or release can cancel it.
     */
    private Disposable disposable;
    public PaperViewCallback viewCallback;

    private PaperManager() {
    }

    public static PaperManager getInstance() {
        if (instance == null) {
            synchronized (PaperManager.class) {
                if (instance == null) {
                    instance = new PaperManager();
                }
            }
        }
        return instance;
    }

    public PaperManager init(PaperRequest request, List<S> listeners, final PaperResultCallback callback) {
        this.request = request;
        this.listeners = listeners;
        // The data source is chosen once here from the request type; refetch later changes the
        // type but keeps this fetcher and source.
        PaperDataSource dataSource = new PaperSourceFactory(request.getType()).createSource();
        fetcher = new PaperFetcher(dataSource);
        store = new LocalPaperStore();
        load(new PaperResultCallback() {
            @Override
            public void onError(PaperException error) {
                // Code 4 comes from isValidResponse for a rejected type 2 response; refetch starts
                // before the caller's onError runs, and the caller still gets the error.
                if (error != null && error.getErrorCode() == 4) {
                    refetch();
                }
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(List<TimePoint> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
        return this;
    }

    private void load(PaperResultCallback callback) {
        // Reached only through init, which assigns all four, so error 8 appears when init was
        // handed a null field, e.g. null listeners.
        if (listeners == null || fetcher == null
                || request == null || store == null) {
            if (callback != null) {
                callback.onError(new PaperException(8, "Please first call the init () method to initialize.",
                        "加载讲义失败,未初始化"));
            }
            return;
        }
        if (NetworkUtil.isConnected(AppConfig2.getApplicationContext())) {
            loadRemote(callback);
        } else {
            loadLocal(callback);
        }
    }

    private void loadLocal(PaperResultCallback callback) {
        try {
            String html = store.loadHtml(request.getDirPath(), request.getKey());
            List<TimePoint> times = store.loadTimePoints(request.getDirPath(), request.getKey());
            // Checked after both files are read, so read errors 6 or 7 take precedence over error
            // 11. The callback here is never null because init always passes its wrapper.
            if (listeners == null || listeners.size() == 0) {
                PaperException error = new PaperException(11, "mPaperListeners is empty", "讲义监听的集合为空");
                callback.onError(error);
                return;
            }
            // An empty string means no paper, e.g. from a blank directory or key.
            if (StringUtil.isBlank(html)) {
                for (S listener : listeners) {
                    if (listener != null) {
                        listener.onEmptyPaper();
                    }
                }
            } else {
                for (S listener : listeners) {
                    if (listener != null) {
                        listener.onDirSet(request.getDirPath());
                        listener.onPaperHtml(html);
                    }
                }
            }
            // onSuccess is sent only when there are time points; with none, the callback gets
            // neither onSuccess nor onError.
            if (times == null || times.size() == 0) {
                for (S listener : listeners) {
                    if (listener != null) {
                        listener.onNoTimePoints();
                    }
                }
            } else {
                for (S listener : listeners) {
                    if (listener != null) {
                        listener.onTimePoints(times);
                    }
                }
                if (callback != null) {
                    callback.onSuccess(times);
                }
            }
        } catch (PaperException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    private void loadRemote(final PaperResultCallback callback) {
        // Cancels any previous request first, so disposable tracks at most one remote load.
        disposeRequest();
        Observable<Map<String, Object>> observable = fetcher.fetchPaper(request);
        observable.subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
               disposable = d;
            }

            @Override
            public void onNext(Map<String, Object> dataMap) {
                handleResult(dataMap);
            }

            @Override
            public void onError(Throwable e) {
                PaperException exception = e instanceof PaperException ? (PaperException) e :
                        new PaperException(1001, "paper unCaptured exception , because : "
                                + e.toString(), "讲义模块未捕获的异常");
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResult(Map<String, Object> dataMap) {
                if (!isValidResponse(dataMap)) {
                    return;
                }
                try {
                    // A save failure is reported through onError but handling continues, so
                    // listeners still receive the data.
                    store.saveResponse(dataMap, request);
                } catch (PaperException e) {
                    onError(e);
                }
                // Only type 2 requests notify listeners and the callback; type 1 responses,
                // including the refetch, are only saved.
                if (request.getType() == 2 && listeners != null && listeners.size() > 0) {
                    for (S listener : listeners) {
                        if (listener != null) {
                            listener.onPaperHtml((String) dataMap.get("paper"));
                            listener.onTimePoints((List<TimePoint>) dataMap.get("timelist"));
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess((List<TimePoint>) dataMap.get("timelist"));
                    }
                }
            }

            private boolean isValidResponse(Map<String, Object> dataMap) {
                // A null map, a missing code, or a code equal to the string 0 counts as a failed
                // response.
                if (dataMap == null || dataMap.get("code") == null || dataMap.get("code").equals("0")) {
                    if (request != null && request.getType() == 2) {
                        onError(new PaperException(4, "request paper fail", "请求讲义失败"));
                    }
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * With type 1 and a null callback, the second fetch only saves its response, and its errors go
     * nowhere.
     */
    protected void refetch() {
        request.setType(1);
        loadRemote(null);
    }


    /**
     * Cancels the pending request, lets each listener clean up, then drops the list so
     * handleResult notifies no one afterwards.
     */
    public void release() {
        disposeRequest();
        if (this.listeners != null && listeners.size() > 0) {
            for (S listener : listeners) {
                listener.onDestroy();
            }
            listeners = null;
        }
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
