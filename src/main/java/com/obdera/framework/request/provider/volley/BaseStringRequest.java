/*
 * Base Volley request that yields the raw response body as a String and forwards success and
 * failure to a single ResponseListener. Volley decodes the body in parseNetworkResponse,
 * optionally recording it with CaptureStore, and then calls deliverResponse or deliverError, which
 * this class routes to the listener. If no listener is set, both outcomes are dropped. Subclasses
 * choose the HTTP method and may supply params.
 */
package com.obdera.framework.request.provider.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.httpcapture.core.CaptureStore;
import com.obdera.accmobile.httpcapture.util.CaptureSwitch;
import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.PhoneUtil;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * string请求
 * <p/>
 * 重写deliverResponse让成功回调中的data为直接返回的String
 */
public abstract class BaseStringRequest extends Request<String> {
    private ResponseListener listener;
    /**
     * Text recorded as the request body when getParams returns null.
     */
    private String emptyParams = "未设置params";

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Fallback used when the error or its message is null.
            String errorMessage = "request fail";

            try {
                if (error != null && error.getMessage() != null) {
                    errorMessage = error.getMessage().toString();
                }

            } catch (Exception e) {

            }
            if (listener != null) {
                listener.onFailure(errorMessage);
            }
        }
    };

    @Override
    protected void deliverResponse(String response) {
        notifySuccess(response);
    }

    public BaseStringRequest(int method, String url) {
        // No error listener is passed to Volley because deliverError is overridden to go through
        // errorListener.
        super(method, url, null);
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    protected void notifySuccess(String response) {

        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    /**
     * Set when the request object is constructed, so the recorded duration includes time spent
     * waiting in the queue. For example, created at 10000 ms and parsed at 10350 ms gives "350ms".
     */
    private final long startTime = System.currentTimeMillis();

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response headers; if it is unsupported, the platform
            // default is used.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        if (CaptureSwitch.isEnabled()) {// 记录请求结果
            try {
                String endTime = TimeUtil.format(new Date(), "HH:mm:ss");
                long duration = System.currentTimeMillis() - startTime;
                // If getParams throws AuthFailureError, the capture record is skipped but the
                // response is still returned.
                Map<String, String> paramsMap = getParams();
                // The values go into these setters as follows: the status code into
                // setResponseHeaders, the end time into setHeaders, and the duration into setHost.
                CaptureStore.getInstance().startRecord().setResponseHeaders(String.valueOf(response.statusCode))
                        .setUrl(getUrl()).setHeaders(endTime).setHost(duration + "ms")
                        .setRequestBody(paramsMap == null ? emptyParams : paramsMap.toString()).setResponseBody(parsed)
                        .commit();
            } catch (AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
            }

        }

        // The cache entry is built from the response headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Sends only a User-Agent header built from the application context.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", PhoneUtil.getUserAgent(BaseVolleyApplication.mContext));
        return headers;
    }

}
