/*
 * Uploads a phone-information string as a signed POST as soon as it is constructed. The content is
 * stored on REQUEST_PHONE, the endpoint and parameters come from RequestUrlManager, and the result
 * only produces log lines, plus a toast when the request itself fails.
 */
package com.obdera.startup.request.provider;

import android.content.Context;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.util.ToastUtil;
import com.obdera.framework.request.params.ParamSink;
import com.obdera.startup.request.api.RequestType;
import com.obdera.startup.request.api.RequestUrlManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 提交手机信息接口
 */

public class PhoneMessageProvider extends BaseRequestProvider {

    private Context context;

    public PhoneMessageProvider(String content, Context context) {
        super(1);
        this.context = context;
        ParamSink extraUrl = RequestType.REQUEST_PHONE;
        // Stored on the shared enum constant, where it stays until the next provider overwrites
        // it.
        extraUrl.addParam("content", content);
        String url = RequestUrlManager.getInstance().getRequestUrl(extraUrl);
        Map<String, String> params = RequestUrlManager.getInstance().buildParams(extraUrl);
        initWorker(url, params);
        sendRequest();
    }


    @Override
    public void onSuccess(String s) {
        String code;
        JSONObject obj;
        try {
            obj = new JSONObject(s);
            code = obj.optString("code");
            // Only a "code" of "1" counts as success; any other code, or a body that is not JSON,
            // is logged as a failure without a toast.
            if ("1".equals(code)) {
                ConfigLogger.info("PhoneMessageProvider", "提交手机信息成功");
            } else {
                ConfigLogger.info("PhoneMessageProvider", "提交手机信息失败");
            }
        } catch (JSONException e) {
            ConfigLogger.info("PhoneMessageProvider", "提交手机信息失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {
        // Transport errors are the only case that shows the user a toast.
        ToastUtil.show(context, "提交手机信息失败");
        ConfigLogger.info("PhoneMessageProvider", "提交手机信息失败");
    }
}
