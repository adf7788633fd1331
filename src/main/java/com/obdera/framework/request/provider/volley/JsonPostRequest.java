/*
 * POST request whose form parameters come from the subclass's buildParams, because getParams
 * simply forwards to it. Volley encodes that map as the request body.
 */
package com.obdera.framework.request.provider.volley;

import com.obdera.dlconfig.core.log.ConfigLogger;

import java.util.Map;

/**
 * json提交请求
 */
public abstract class JsonPostRequest extends BaseStringRequest {

    public JsonPostRequest(String url) {
        super(Method.POST, url);
        ConfigLogger.debug("JsonPostRequest", "url=%s", url);
    }

    @Override
    public Map<String, String> getParams() {
        return buildParams();
    }

    public abstract Map<String, String> buildParams();

}
