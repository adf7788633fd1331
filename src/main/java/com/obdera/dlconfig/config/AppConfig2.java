/*
 * Static facade over the ConfigStore singleton. It stores the application context in the shared
 * parameter map and reads values back by key through an unchecked cast, so the caller's variable
 * type decides the result type. setApplicationContext must run before getApplicationContext or
 * getContext, which otherwise return null.
 */
package com.obdera.dlconfig.config;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Properties;

/**
 * 快速配置信息调用
 * 包括快速获取信息
 * 快速获取数据
 */
public final class AppConfig2 {

    private static final AppConfig2 INSTANCE = new AppConfig2();

    public static AppConfig2 getInstance() {
        return INSTANCE;
    }

    // 获取properties配置文件内容，未加载时为null
    public Properties getProperties() {
        return getValue("PROPERTIES");
    }

    public String getProperty(String key) {
        return getConfig().getProperty(key);
    }

    // 设置全局applicationContext
    public static void setApplicationContext(Application applicationContext) {
        ConfigStore.getInstance().getParams().put("APPLICATION_CONTEXT", applicationContext);
    }

    public static ConfigStore getConfig() {
        return ConfigStore.getInstance();
    }

    /**
     * The cast takes effect at the caller's assignment, so a key holding a value of another type
     * fails there with ClassCastException.
     */
    public static <T> T getValue(@NonNull Object key) {
        return getConfig().get(key);
    }

    // 获取全局 applicationContext
    public static Context getApplicationContext() {
        return getValue("APPLICATION_CONTEXT");
    }

    public static Context getContext() {
        return getApplicationContext();
    }
}
