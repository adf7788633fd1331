/*
 * Keeps a bdp_uuid entry in the user's stored cookie string. syncUuidCookie clears the cookies
 * while UserSession2's synced flag is false, then sets the flag. If no entry exists it takes the
 * UUID cached in UserSession2 or, when online, fetches one from the data domain. saveUuid caches
 * the UUID, reports it to analytics and appends it to the cookie string.
 */
package com.obdera.g12emobile.app.common;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.FramePreferences;
import com.obdera.framework.log.Logger;
import com.obdera.framework.request.provider.RequestProvider;
import com.obdera.dlconfig.common.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.g12emobile.analytics.AnalyticsManager;
import com.obdera.g12emobile.app.ModelApplication;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.app.user.UserSession2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：cookie相关帮助类
 */

public class CookieUtils {

    /**
     * 获取当前保存的cookie
     *
     * @return
     */
    public static String getUuid() {
        // Returns the whole stored cookie string, not just the UUID.
        return FramePreferences.getInstance().getUserCookies();
    }

    /**
     * 是否有uuidCookie
     *
     * @return
     */
    public static boolean hasUuidCookie() {
        return getUuid().contains("bdp_uuid");
    }


    /**
     * uuid同步
     */
    public static void syncUuidCookie() {

        //检查是否有需要 清除的cookie
        if (!UserSession2.getInstance().isUuidSynced()) {
            // Clearing happens before the flag is set, so the following check finds no bdp_uuid
            // and a fresh one is stored.
            clearCookie();
            UserSession2.getInstance().setUuidSynced(true);
        }
        if (hasUuidCookie()) {
            return;
        }


        String uuid = UserSession2.getInstance().getUuid();
        if (!StringUtil.isEmpty(uuid)) {
            saveUuid(uuid);
        } else {
            // With no cached UUID and no connection, it returns without a cookie, and the next
            // call repeats the whole check.
            if (!NetworkUtil.isConnected(ModelApplication.mContext)) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("uid", UserSession.getUserNo());

            RequestProvider provider = new RequestProvider(0, AppConfig2.getConfig().getValue("DATA_DOMAIN") + "/bdp/get/uuid?", params) {
                @Override
                public void showResult(String s) {
                    // Parentheses are stripped before parsing, so ({"uuid":"abc"}) reads as
                    // {"uuid":"abc"}. Bad JSON gives an empty UUID, which saveUuid ignores.
                    String uuid = s.replace("(", "").replace(")", "");
                    try {
                        JSONObject uuidJson = new JSONObject(uuid);
                        uuid = uuidJson.optString("uuid");
                    } catch (JSONException e) {
                        uuid = "";
                        e.printStackTrace();
                    }
                    saveUuid(uuid);
                }

                @Override
                public void showError(String error) {
                    Logger.log("HttpCookiseUtils", "===failCallBack+s=>" + error);
                }
            };
            provider.sendRequest();
        }

    }

    /**
     * 保存uuid
     *
     * @param uuid
     */
    private static void saveUuid(String uuid) {
        // Checked again because the request answers asynchronously; this keeps a second bdp_uuid
        // entry from being appended when one is already present.
        if (hasUuidCookie()) {
            return;
        }
        String cookies = getUuid();
        StringBuffer sb = new StringBuffer();
        sb.append(cookies);

        if (!StringUtil.isEmpty(uuid)) {
            //缓存uuid
            UserSession2.getInstance().saveUuid(uuid);
            //上传Uuid到数据平台
            AnalyticsManager.getInstance().trackPage(uuid);

            // A separator is added only after existing cookies, so "a=1" becomes
            // "a=1;bdp_uuid=abc;" and an empty string becomes "bdp_uuid=abc;".
            if (!StringUtil.isEmpty(cookies)) {
                sb.append(";");
            }

            sb.append("bdp_uuid");
            sb.append("=");
            sb.append(uuid);
            sb.append(";");
            String cookie = sb.toString();

            //替换原始cookie
            FramePreferences.getInstance().saveUserCookies(cookie);
        }
    }

    /**
     * 清除cookie
     */
    public static void clearCookie() {
        FramePreferences.getInstance().saveUserCookies("");
    }
}
