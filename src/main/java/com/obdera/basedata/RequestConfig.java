/*
 * An ApiRequest under another name; its constructor passes all four arguments on unchanged.
 */
package com.obdera.basedata;

import java.util.WeakHashMap;

public class RequestConfig extends ApiRequest {

    public RequestConfig(int requestCode, String host, String path, WeakHashMap<String, Object> params) {
        super(requestCode, host, path, params);
    }
}
