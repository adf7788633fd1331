package com.obdera.framework.request.params;

/**
 * 一个params集接受者，用来收集param
 * <p/>
 * 只提供add操作
 *
 */
public interface ParamSink {

    /**
     * 添加参数
     *
     * @param key
     * @param value
     */
    void addParam(String key, String value);

}
