package com.obdera.basedata;

import java.util.WeakHashMap;

/**
 * One request: the caller's request code, the host (empty for the default host), the path and the
 * form params. Responses are cached under the request code, host and path.
 */
public class BaseRequestInfo {

    protected int requestCode;
    protected String host;
    protected String path;
    protected WeakHashMap<String, Object> params;

    public BaseRequestInfo(int requestCode, String host, String path, WeakHashMap<String, Object> params) {
        this.requestCode = requestCode;
        this.host = host;
        this.path = path;
        this.params = params;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public WeakHashMap<String, Object> getParams() {
        return params;
    }

    public String getCacheKey() {
        return requestCode + "_" + host + path;
    }
}
