/*
 * Another ApiRequest subclass that adds nothing and passes its four arguments straight to
 * ApiRequest.
 */
package com.obdera.basedata;

import java.util.WeakHashMap;

public class RequestParams extends ApiRequest {

    public RequestParams(int requestCode, String host, String path, WeakHashMap<String, Object> params) {
        super(requestCode, host, path, params);
    }
}
