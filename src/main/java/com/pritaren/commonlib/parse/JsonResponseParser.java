/*
 * Parses a JSON response with fastjson and converts only its "result" object into the requested
 * type, returning null when that key holds no object.
 */
package com.pritaren.commonlib.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

/**
 * Json解析类
 */
public class JsonResponseParser implements ResponseParser {
    /**
     * 解析返回数据中的result字段
     *
     * @param response rawResponse
     * @param type     实体对象type
     * @return result为空时返回null
     */
    @Override
    public Object parse(String response, Type type) {
        JSONObject jsonObject = JSON.parseObject(response);
        JSONObject result = jsonObject.getJSONObject("result");
        if (result != null) {
            // Re-serialized and parsed again so fastjson can bind it to the given Type.
            return JSON.parseObject(result.toString(), type);
        }
        return null;
    }
}
