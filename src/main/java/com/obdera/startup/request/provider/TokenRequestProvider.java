/*
 * Sends a user id and platform to the token endpoint as a GET right after construction, and logs
 * the response text for success or failure.
 */
package com.obdera.startup.request.provider;

import android.content.Context;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.request.params.ParamSink;
import com.obdera.startup.request.api.RequestType;
import com.obdera.startup.request.api.RequestUrlManager;

public class TokenRequestProvider extends BaseRequestProvider {

    public TokenRequestProvider(String userId,String platform, Context context) {
        // GET mode with the signed parameters already inside the URL from getSignedUrl, so
        // initWorker receives null params, which only the POST branch reads.
        super(0);
        ParamSink extraUrl = RequestType.REQUEST_TOKEN;
        extraUrl.addParam("uid", userId);
        extraUrl.addParam("platform", platform);
        String url = RequestUrlManager.getInstance().getSignedUrl(extraUrl);
        initWorker(url, null);
        sendRequest();
    }

    @Override
    public void onSuccess(String s) {
        ConfigLogger.info("TokenRequestProvider", "提交Token成功" + s);
    }

    @Override
    public void onFailure(String s) {
        ConfigLogger.error("TokenRequestProvider", "提交Token失败" + s);
    }

}
