/*
 * GET request with no body that logs its URL at debug level when constructed.
 */
package com.obdera.framework.request.provider.volley;

import com.obdera.dlconfig.core.log.ConfigLogger;

/**
 * json请求
 */
public class JsonGetRequest extends BaseStringRequest {

    public JsonGetRequest(String url) {
        super(Method.GET, url);
        ConfigLogger.debug("JsonGetRequest", "url=%s", url);
    }
}
