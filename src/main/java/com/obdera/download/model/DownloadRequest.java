/*
 * Mutable holder for a download URL split into base address, relative path and query parameters.
 * The setters setPath and setParams have names that differ from their getters. The query map is
 * stored as given, not copied.
 */
package com.obdera.download.model;

import java.util.HashMap;

/**
 * 下载地址拆分后的请求：基础地址、相对路径和查询参数
 */
public class DownloadRequest {

    private String baseUrl;
    private String pathUrl;
    private HashMap<String, Object> queryMap;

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

    public HashMap<String, Object> getQueryMap() {
        return queryMap;
    }

    public void setParams(HashMap<String, Object> queryMap) {
        this.queryMap = queryMap;
    }
}
