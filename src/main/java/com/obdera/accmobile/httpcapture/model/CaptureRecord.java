/*
 * Holds one captured HTTP exchange as seven plain strings, each with a getter and setter. Nothing
 * validates the values, and each starts null until set. CaptureInterfaceItemAdapter reads a record
 * to fill one list row.
 */
package com.obdera.accmobile.httpcapture.model;

/**
 * desc   :一条抓包记录
 */
public class CaptureRecord {
    private String method;
    private String url;
    private String host;
    private String headers;
    private String requestBody;
    private String responseHeaders;
    private String responseBody;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * The list adapter shows this value as the row's status and colors it by whether it equals
     * "200".
     */
    public String getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
