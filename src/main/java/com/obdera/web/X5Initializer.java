/*
 * Sets up the X5 browser core: it can pass a private-class-loader setting to QbSdk, starts the
 * environment with the caller's pre-init callback, and then triggers TbsPreloader.
 */
package com.obdera.web;

import android.content.Context;

import com.obdera.web.support.TbsPreloader;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5Initializer {

    /**
     * 初始化X5 WebView
     * @param context
     * @param callback 预初始化回调
     */
    public static void initX5(Context context, QbSdk.PreInitCallback callback) {
        // Uses the private class loader by default.
        initX5WithSettings(context, callback, true);
    }

    /**
     * 初始化X5，可选是否私有加载
     * @param context
     * @param callback
     * @param usePrivateClassLoader 是否使用私有类加载器
     */
    public static void initX5WithSettings(Context context, QbSdk.PreInitCallback callback, boolean usePrivateClassLoader) {
        // The setting is passed before initX5Environment so that the environment starts with it.
        if (usePrivateClassLoader) {
            HashMap<String, Object> settings = new HashMap<>();
            settings.put("use_private_classloader", true);
            QbSdk.initTbsSettings(settings);
        }

        QbSdk.initX5Environment(context, callback);
        TbsPreloader.preload();
    }
}
