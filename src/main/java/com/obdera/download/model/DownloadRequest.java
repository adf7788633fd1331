package com.obdera.download.model;

import java.util.WeakHashMap;

/**
 * 下载地址拆分后的请求：基础地址、相对路径和查询参数
 */
public class DownloadRequest {

    private String baseUrl;
    private String pathUrl;
    private WeakHashMap<String, Object> queryMap;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPath(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public WeakHashMap<String, Object> getQueryMap() {
        return queryMap;
    }

    public void setParams(WeakHashMap<String, Object> queryMap) {
        this.queryMap = queryMap;
    }
}
