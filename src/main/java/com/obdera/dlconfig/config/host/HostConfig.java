/*
 * Keeps the host name used to build service addresses; setHostName must store a non-empty value
 * before getHostName is called, or a NullPointerException is thrown.
 */
package com.obdera.dlconfig.config.host;

import android.text.TextUtils;

import com.obdera.dlconfig.config.DebugSwitch;

/**
 * 域名设置类
 */
public class HostConfig {
    /**
     * Evaluated once when the class loads, so the debug flag's value at that moment fixes which of
     * the two addresses is used.
     */
    public final static String HOST_URL = DebugSwitch.getInstance().isDebug() ?
            "https://managemobile.example" : "http://manage.mobile.example";
    private static String hostName;

    public static String getHostName() {
        if (TextUtils.isEmpty(hostName)) throw new NullPointerException("请确定application 的setHostName 的返回值不能为空");
        return hostName;
    }

    public static void setHostName(String hostName) {
        if (TextUtils.isEmpty(hostName)) throw new NullPointerException("请确定application 的setHostName 的返回值不能为空");
        HostConfig.hostName = hostName;
    }

    public static String getMemberUrl() {
        // Unlike getHostName, this returns an empty string instead of throwing while no host name
        // is set.
        if (TextUtils.isEmpty(hostName)) return "";
        StringBuilder stringBuilder = new StringBuilder();
        if (DebugSwitch.getInstance().isDebug()) stringBuilder.append("https://member.");
        else stringBuilder.append("http://member.");
        // For host name abc the result is the member subdomain of abc.com, with https in debug and
        // http otherwise.
        stringBuilder.append(hostName).append(".com");
        return stringBuilder.toString();
    }
}
