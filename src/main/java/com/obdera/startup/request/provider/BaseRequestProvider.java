/*
 * Base for single backend calls: a subclass picks GET or POST through the type code, calls
 * initWorker with an endpoint and parameters, then sendRequest to queue it on the application's
 * request queue. The raw string response is passed through JsonResultParser.extractResult into the
 * subclass's onSuccess, and errors reach onFailure as the exception message.
 */
package com.obdera.startup.request.provider;

import com.obdera.dlnet.doorman.JsonResultParser;
import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.callback.ResultCallback;
import com.obdera.framework.request.provider.volley.BaseStringRequest;
import com.obdera.framework.request.provider.volley.JsonGetRequest;
import com.obdera.framework.request.provider.volley.JsonPostRequest;
import com.obdera.framework.request.provider.volley.ResponseListener;

import java.util.Map;

public abstract class BaseRequestProvider implements ResponseListener {
    private String logTag = "CommonProvider";
    /**
     * 0 builds a GET, 1 a POST, and any other value falls back to GET.
     */
    int type;
    BaseStringRequest worker;

    public BaseRequestProvider(int type) {
        this.type = type;
    }

    /**
     * Must run before sendRequest, which queues whatever worker holds, null included.
     */
    public void initWorker(String url, Map<String, String> params) {

        if (type == 0) {
            worker = new JsonGetRequest(url);
        } else if (type == 1) {
            worker = new JsonPostRequest(url) {
                @Override
                public Map<String, String> buildParams() {
                    // A null map is only logged and still returned, so POSTs are sent with no
                    // parameters.
                    if (params == null) {
                        ConfigLogger.error(logTag, "未设置map");
                    }
                    return params;
                }
            };
        } else {
            worker = new JsonGetRequest(url);
        }

        worker.setListener(this);
    }

    public void sendRequest() {
        BaseVolleyApplication.getInstance().
                addToRequestQueue(worker, new ResultCallback() {
                    @Override
                    public void onNext(Object response) {

                        // The queue's response is cast to String before parsing, so a non-string
                        // response throws ClassCastException here.
                        handleResult((String) response);

                    }

                    public void handleResult(String response) {
                        onSuccess(JsonResultParser.extractResult(response));
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailure(e.getMessage());
                    }
                });

    }
}
