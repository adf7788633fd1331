/*
 * Sends one Volley string request and routes its outcome to the abstract methods showResult and
 * showError. The constructor builds a GET or POST request. For URLs the application does not treat
 * as gateway requests, it registers itself as the request's listener. Gateway URLs instead get a
 * ResultCallback at send time that unwraps a JSON envelope. Either way, onSuccess and onFailure
 * end in showResult and showError, which subclasses implement.
 */
package com.obdera.framework.request.provider;

import com.android.volley.Request.Method;
import com.obdera.dllog.AppLogger;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.R;
import com.obdera.framework.callback.ResultCallback;
import com.obdera.framework.request.provider.volley.BaseStringRequest;
import com.obdera.framework.request.provider.volley.JsonGetRequest;
import com.obdera.framework.request.provider.volley.JsonPostRequest;
import com.obdera.framework.request.provider.volley.ResponseListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容数据请求器
 *
 */
public abstract class RequestProvider implements ResponseListener {

    private String tag = "NormalProvider";

    BaseStringRequest request;

    public RequestProvider(int requestMethod, String url, final Map<String, String> params) {

        if (requestMethod == Method.GET) {
            // Any method other than POST falls back to a GET request.
            request = new JsonGetRequest(url);
        } else if (requestMethod == Method.POST) {
            request = new JsonPostRequest(url) {
                @Override
                public Map<String, String> buildParams() {
                    // Null params are only logged and returned as they are; Volley then sends no
                    // body.
                    if (params == null) {
                        ConfigLogger.warn(tag, "未设置params");
                    }
                    return params;
                }
            };
        } else {
            request = new JsonGetRequest(url);
        }


        // 非网关请求由request直接回调
        if (!BaseVolleyApplication.getInstance().isGatewayRequest(url)) {
            request.setListener(this);
        }


    }


    /**
     * 发起网络请求
     */
    public void sendRequest() {


        // Repeats the constructor's gateway check on the request URL to choose the same path.
        if (BaseVolleyApplication.getInstance().isGatewayRequest(request.getUrl())) {
            BaseVolleyApplication.getInstance().addToRequestQueue(request, new ResultCallback() {


                @Override
                public void onNext(Object o) {
                    // The callback's object is assumed to be the response body as a String.
                    String s = (String) o;
                    handleResult(s);
                }

                /**
                 * 解析result
                 * @param result
                 */
                public void handleResult(String result) {
                    JSONObject jsonResult = null;
                    try {
                        JSONObject json = new JSONObject(result);
                        // For {"success":true,"result":{...}}, onSuccess receives the text of
                        // "result". A false success is only logged, and a present result object is
                        // still delivered as success. A missing or non-object result, or an
                        // unparseable body, leads to onFailure with the no_internet string.
                        jsonResult = json.optJSONObject("result");
                        if (!json.optBoolean("success")) {
                            String errorMsg = json.optString("errorMsg");
                            AppLogger.warn(tag, "BaseVolleyApplication onError" + " url " + request.getUrl() + " errorMsg " + errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonResult != null) {
                        RequestProvider.this.onSuccess(jsonResult.toString());
                    } else {
                        RequestProvider.this.onFailure(BaseVolleyApplication.mContext.getString(R.string.no_internet));
                    }
                }


                @Override
                public void onError(Throwable e) {
                    AppLogger.error(tag, "BaseVolleyApplication onError " + e.getMessage() + " url " + request.getUrl());
                    // The message passed on may be null.
                    RequestProvider.this.onFailure(e.getMessage());
                }
            });
        } else {
            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }


    }


    @Override
    public void onSuccess(String data) {

        showResult(data);
    }

    @Override
    public void onFailure(String error) {

        showError(error);
    }


    /**
     * 展示网络结果
     */
    public abstract void showResult(String data);

    /**
     * 展示网络错误
     */
    public abstract void showError(String error);

}
