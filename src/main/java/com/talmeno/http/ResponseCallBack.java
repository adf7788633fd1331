package com.talmeno.http;

import org.json.JSONObject;

/**
 * Result of a JSON request sent through HttpHelp.
 */
public interface ResponseCallBack {

    void success(int statusCode, JSONObject response);

    void failure(int statusCode, Throwable throwable, JSONObject errorResponse);
}
