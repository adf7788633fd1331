package com.obdera.dlconfig.config;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 快速配置信息调用
 * 包括快速获取信息
 * 快速获取数据
 */
public final class AppConfig2 {
    // 设置全局applicationContext
    public static void setApplicationContext(Application applicationContext) {
        // Stored under the same key that getApplicationContext reads, so that getter returns null
        // until this has run.
        ConfigStore.getInstance().getParams().put("APPLICATION_CONTEXT", applicationContext);
    }

    public static ConfigStore getConfig() {
        return ConfigStore.getInstance();
    }

    /**
     * Unchecked cast to the caller's type: a missing key gives null, and a wrong type fails at the
     * caller.
     */
    public static <T> T getValue(@NonNull Object key) {
        return getConfig().get(key);
    }

    // 获取全局 applicationContext
    @Nullable
    public static Context getApplicationContext() {
        return getValue("APPLICATION_CONTEXT");
    }
}
