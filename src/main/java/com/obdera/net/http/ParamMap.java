package com.obdera.net.http;

import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * The request builders' params: the WeakHashMap that the request services take, holding its keys
 * strongly as well, so an entry stays until it is removed.
 */
public class ParamMap extends WeakHashMap<String, Object> {
    private final HashSet<String> mKeys = new HashSet<>();

    @Override
    public Object put(String key, Object value) {
        mKeys.add(key);
        return super.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        mKeys.remove(key);
        return super.remove(key);
    }

    @Override
    public void clear() {
        mKeys.clear();
        super.clear();
    }
}
