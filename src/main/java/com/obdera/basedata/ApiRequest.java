package com.obdera.basedata;

import java.util.WeakHashMap;

/**
 * A request sent by the model clients. Cache policy 3 means the response is not cached.
 */
public class ApiRequest extends BaseRequestInfo {

    private int cachePolicy;

    public ApiRequest(int requestCode, String host, String path, WeakHashMap<String, Object> params) {
        super(requestCode, host, path, params);
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public int getCachePolicy() {
        return cachePolicy;
    }
}
