/*
 * Enumerates the backend calls this module makes, each with a readable label, and doubles as the
 * parameter holder for its call. Providers push key/value pairs in through addParam and
 * RequestUrlManager reads them back with getMap. Because each constant is a single shared
 * instance, stored pairs stay between requests of the same type, and a repeated key overwrites the
 * earlier value.
 */
package com.obdera.startup.request.api;

import java.util.HashMap;
import java.util.Map;

import com.obdera.dlconfig.core.log.ConfigLogger;
import com.obdera.framework.request.params.ParamSink;

public enum RequestType implements ParamSink {
    REQUEST_PHONE("提交手机信息"),
    REQUEST_CHECKSIGN("检查签名"),
    REQUEST_TOKEN("提交唯一令牌"),
    REQUEST_MEMBERLEVEL("联盟号"),
    REQUEST_USEITME("用户使用时间"),
    REQUEST_RECOMMEND("应用推荐"),
    REQUEST_REGIST("注册信息"),
    REQUEST_FEEDBACK("请求反馈");
    private String desc = "";
    private Map<String, String> map = null;

    RequestType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public Map<String, String> getMap() {
        return map;
    }

    @Override
    public void addParam(String key, String value) {
        try {
            // The map is created lazily here, so getMap returns null for a constant that has not
            // yet received any parameter.
            if (map == null) {
                this.map = new HashMap<String, String>();
            }
            map.put(key, value);
        }catch (Exception e){
            ConfigLogger.error("ExtraUrl",e.toString());
        }
    }

    public String getTempUrl() {
        return null;
    }
}
