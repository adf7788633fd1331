package com.pritaren.commonlib.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.WeakHashMap;

/**
 * A data source that sends requests bound to the lifecycle of the screen it serves.
 */
public abstract class AbstractRequest {

    private LifecycleProvider lifecycleProvider;

    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    public void setLifecycleProvider(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    protected abstract void setRequestParam(int pageMode, WeakHashMap params, LifecycleProvider lifecycleProvider, BaseDataSubscriber subscriber);
}
