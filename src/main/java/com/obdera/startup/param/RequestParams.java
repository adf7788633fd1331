/*
 * A LinkedHashMap keeps insertion order, so iteration, as in RequestUrlBuilder, sees the keys in
 * the order they are put below.
 */
package com.obdera.startup.param;

import android.content.Context;

import com.obdera.framework.util.PhoneUtil;

import java.util.LinkedHashMap;

/**
 * 手机信息参数
 */
public class RequestParams extends LinkedHashMap<String, String> {

    /**
     * All eight values are read from PhoneUtil once, at construction.
     */
    public RequestParams(Context context, String platform) {
        put("appkey", PhoneUtil.getAppKey(context));
        put("deviceid", PhoneUtil.getDeviceId2(context));
        put("version", PhoneUtil.getVersionName(context));
        put("platform", platform);
        put("model", PhoneUtil.getDeviceBrandModel(context));
        put("osversion", PhoneUtil.getSystemVersion(context));
        put("resolution", PhoneUtil.getScreenResolution(context));
        put("operator", PhoneUtil.getCarrierName(context));
    }
}
