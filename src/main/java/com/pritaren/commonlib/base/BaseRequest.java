/*
 * Abstract request whose subclasses take a page mode, a parameter map and a subscriber, optionally
 * with a lifecycle provider. The callback overload does nothing by default, and getHost returns
 * null.
 */
package com.pritaren.commonlib.base;

import java.util.WeakHashMap;

public abstract class BaseRequest extends AbstractRequest {

    public String getHost() {
        return null;
    }

    protected abstract void setRequestParam(int pageMode, WeakHashMap params, com.trello.rxlifecycle2.LifecycleProvider lifecycleProvider, BaseDataSubscriber subscriber);

    public abstract void setRequestParam(int pageMode, WeakHashMap params, BaseDataSubscriber subscriber);

    public void setRequestParam(int pageMode, WeakHashMap params, ResponseCallback responseCallback) {
    }
}
