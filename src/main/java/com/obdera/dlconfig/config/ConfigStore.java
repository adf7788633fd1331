/*
 * Holds app-wide settings in one static map keyed by fixed strings. The fluent setters write into
 * the map and return this for chaining, while get and getProperty read it back. The single
 * instance seeds CONFIG_READY as false and RETRY_TIMES as 3, and apply sets the ready flag to true
 * once the setters have run.
 */
package com.obdera.dlconfig.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 应用配置创建类
 * 用于提供配置的管理
 */
public final class ConfigStore {

    // 单例
    private static volatile ConfigStore instance;

    /**
     * This map is static, so every reference to the store shares these entries; AppConfig2 also
     * writes the application context into it directly through getParams.
     */
    private static final HashMap<Object, Object> params = new HashMap<>();

    static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only once, through getInstance, so these defaults are seeded once and later setters
     * overwrite them.
     */
    private ConfigStore() {
        // 默认配置未完成
        params.put("CONFIG_READY", false);
        // 默认重试次数
        params.put("RETRY_TIMES", 3);
    }

    final HashMap<Object, Object> getParams() {
        return params;
    }

    public final void markConfigReady() {
        params.put("CONFIG_READY", true);
    }

    // 快速传入各种参数的方法
    @SuppressWarnings("SameParameterValue")
    public ConfigStore put(Object key, Object object) {
        params.put(key, object);
        return this;
    }

    // 设置公共参数
    public ConfigStore setCommonParams(Map<String, String> commonParams) {
        params.put("COMMON_PARAMS", commonParams);
        return this;
    }

    // 设置请求超时时间
    public ConfigStore setTimeOutSeconds(int timeOutSeconds) {
        params.put("TIME_OUT_SECONDS", timeOutSeconds);
        return this;
    }

    // 设置请求超时时间（秒）
    public ConfigStore setTimeout(int timeout) {
        // Stores under the same TIME_OUT_SECONDS key as setTimeOutSeconds, so whichever of the two
        // is called last wins.
        return setTimeOutSeconds(timeout);
    }

    // 设置加密方式
    public ConfigStore setEncryptType(int encryptType) {
        params.put("ENCRYPT_TYPE", encryptType);
        return this;
    }

    // 设置扩展参数，如拦截器
    public ConfigStore putExtra(String key, Object value) {
        params.put(key, value);
        return this;
    }

    // 设置properties配置文件内容
    public ConfigStore setProperties(Properties properties) {
        params.put("PROPERTIES", properties);
        return this;
    }

    // 配置完成
    public void apply() {
        markConfigReady();
    }

    // 获取properties配置项，未加载配置文件时为null
    public String getProperty(String key) {
        Properties properties = get("PROPERTIES");
        // Returns null instead of throwing when setProperties has not been called.
        return properties == null ? null : properties.getProperty(key);
    }

    public String getValue(String key) {
        return getProperty(key);
    }

    // 设置请求重试次数
    public ConfigStore setRetryTimes(int times) {
        params.put("RETRY_TIMES", times);
        return this;
    }

    // 设置app名称
    public ConfigStore setAppName(String appName) {
        // TextUtils.isEmpty is true for both null and "", so either one throws before anything is
        // stored.
        if (TextUtils.isEmpty(appName)) {
            throw new NullPointerException("app名称不可为空,请在项目Application中setAppName（）方法配置app名称");
        }
        params.put("APP_NAME", appName);
        return this;
    }

    public ConfigStore setAppFlag(String appFlag) {
        if (TextUtils.isEmpty(appFlag)) {
            throw new NullPointerException("appFlag不可为空,请在项目Application中setAppFlag（）方法配置应用类别");
        }
        params.put("APP_FLAG", appFlag);
        return this;
    }

    @Nullable
    final <T> T get(@NonNull Object key) {
        // Unchecked cast: a missing key yields null, and a stored value of another type fails at
        // the caller's assignment.
        return (T) params.get(key);
    }

}
