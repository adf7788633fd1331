package com.pritaren.commonlib.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by the request chains.
 */
public class RxHelper {

    /**
     * Requests run on the io scheduler and deliver on the main thread.
     */
    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends the stream with the provider's lifecycle; without a provider the stream is left as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindLifecycle(LifecycleProvider lifecycleProvider) {
        if (lifecycleProvider == null) {
            return upstream -> upstream;
        }
        return lifecycleProvider.bindToLifecycle();
    }
}
