package com.obdera.framework.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a single request result: callers give onNext and onError.
 */
public abstract class ResultCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
