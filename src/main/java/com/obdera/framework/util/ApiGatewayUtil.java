package com.obdera.framework.util;

import android.text.TextUtils;

/**
 * 接口地址转网关路径工具
 */
public class ApiGatewayUtil {
    public static String toGatewayPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String result = null;
        if (url.startsWith("users.host-one.example/mapi/")) {
            result = buildGatewayPath(url, "users.host-one.example/mapi/");
        } else if (url.startsWith("admin.host-two.example/mapi/")) {
            result = buildGatewayPath(url, "admin.host-two.example/mapi/");
        } else if (url.startsWith("users.host-one.example/mapiqb/")) {
            result = buildGatewayPath(url, "users.host-one.example/mapiqb/");
        } else if (url.startsWith("users.host-one.example/mobile/")) {
            result = buildGatewayPath(url, "users.host-one.example/mobile/");
        } else if (url.startsWith("admin.host-two.example/school/")) {
            result = buildGatewayPath(url, "admin.host-two.example/school/");
        } else if (url.startsWith("admin.app.host-two.example/school/")) {
            result = buildGatewayPath(url, "admin.app.host-two.example/school/");
        } else if (url.startsWith("admin.host-two.example/analysisApi/")) {
            result = buildGatewayPath(url, "admin.host-two.example/analysisApi/");
        } else if (url.startsWith("admin.app.host-two.example/analysisApi/")) {
            result = buildGatewayPath(url, "admin.app.host-two.example/analysisApi/");
        }
        return result;
    }

    private static String buildGatewayPath(String url, String prefix) {
        String temp = url.substring(prefix.length());
        int index = -1;
        if (temp.contains("?")) {
            index = temp.indexOf("?");
        }
        if (index > 0) {
            temp = temp.substring(0, index);
        }
        if (temp.endsWith(".shtm")) {
            temp = temp.replace(".shtm", "");
        }
        // Example: users.host-one.example/mapi/user/info.shtm?id=3 loses its prefix to give
        // user/info.shtm?id=3, is cut at the ? to give user/info.shtm, becomes user/info, and ends
        // as +/user/infoGateway.
        String result = "+/" + temp + "Gateway";
        return result;
    }
}
