/*
 * Turns a RequestType into an endpoint and a signed parameter map for the backend. Callers first
 * store call-specific values on the enum constant, then ask this singleton for the address.
 * getRequestUrl returns a bare endpoint whose parameters are sent separately from buildParams.
 * getSignedUrl instead passes the base together with buildParams output to TextUtil.buildUrl.
 * Every parameter set carries a pkey, an MD5 digest of selected fields followed by SECRET_KEY,
 * which ties the values to the current time string.
 */
package com.obdera.startup.request.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppSignUtil;
import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.framework.util.PhoneUtil;
import com.obdera.framework.util.TextUtil;
import com.obdera.framework.request.params.ConfigHolder;
import com.obdera.framework.request.params.ParamSink;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求URL, 构建请求
 **/
public class RequestUrlManager extends ConfigHolder {
    /**
     * Salt appended as the last piece of every pkey input built in buildParams.
     */
    private static final String SECRET_KEY = "YOUR_SIGN_SALT";

    private static RequestUrlManager instance;

    public RequestUrlManager() {
        // Any directly constructed instance replaces the shared one, so getInstance then returns
        // the most recently constructed object.
        this.instance = this;
    }

    /**
     * Synchronized so that concurrent first calls do not each build a separate instance.
     */
    public synchronized static RequestUrlManager getInstance() {
        if (instance == null) {
            instance = new RequestUrlManager();
        }
        return instance;
    }


    /**
     * @param extraUrl
     * @return String url
     * @desc 拼接签名参数后的 url
     */
    public  String getSignedUrl(ParamSink extraUrl) {
        String url = "";
        // A ParamSink that is not a RequestType fails this cast with ClassCastException, and a
        // null argument makes the switch throw NullPointerException.
        RequestType extraField = (RequestType) extraUrl;
        // PHONE, CHECKSIGN and REGIST have no case here, so their base stays empty before it
        // reaches TextUtil.buildUrl.
        switch (extraField) {
            case REQUEST_TOKEN:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/uploadToken.shtm";
                break;
            case REQUEST_MEMBERLEVEL:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/updateAppMemberLevel.shtm";
                break;
            case REQUEST_USEITME:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/uploadUseTime.shtm";
                break;
            case REQUEST_RECOMMEND:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/getReccommendList.shtm";
                break;
            case REQUEST_FEEDBACK:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/uploadFeedback.shtm";
                break;
        }
        // The parameters are built at call time, so the pkey and time reflect the moment the URL
        // is requested.
        return TextUtil.buildUrl(url, buildParams(extraField));

    }

    public String getRequestUrl(ParamSink extraUrl) {
        String url = "";
        RequestType extraField = (RequestType) extraUrl;
        // Only the three POST-style calls have an endpoint here; every other type returns an empty
        // string.
        switch (extraField) {
            case REQUEST_PHONE:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/batchUploadBaseInfo.shtm";
                break;
            case REQUEST_CHECKSIGN:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/checkSign.shtm";
                break;
            case REQUEST_REGIST:
                url = AppConfig2.getConfig().getValue("MANAGE_DOMAIN") + "/analysisApi/user/insertUser.shtm";
                break;
            default:
                break;
        }
        return url;
    }

    public Map<String, String> buildParams(ParamSink extraUrl) {
        RequestType extraField = (RequestType) extraUrl;
        // Each case reads its inputs from the constant's own map, adds app and device identifiers,
        // and ends with a pkey whose concatenation order is part of the signature, so reordering
        // any piece changes the digest.
        Map<String, String> params = new HashMap<String, String>();

        String time = TimeUtil.formatDateTime(new Date());
        String pkey;

        String appKey = PhoneUtil.getAppKey(BaseVolleyApplication.mContext);
        String deviceId = PhoneUtil.getDeviceId2(BaseVolleyApplication.mContext);
        String logdeviceId = PhoneUtil.getDeviceId2(BaseVolleyApplication.mContext);

        String nowTime = TimeUtil.formatDateTime(new Date());// 当前时间
        switch (extraField) {
            case REQUEST_PHONE:
                // getMap is null until addParam has run on REQUEST_PHONE, so this case depends on
                // the caller storing content first.
                String content = (String) extraField.getMap().get("content");
                params.put("time", nowTime);
                // With nowTime T, the digest is md5(T + SECRET_KEY); the same T is sent as time so
                // both sides share one input.
                pkey = Md5Util.md5(nowTime + SECRET_KEY);
                params.put("pkey", pkey);
                params.put("appkey", appKey);
                params.put("content", content);
                break;
            case REQUEST_CHECKSIGN:
                String sign = AppSignUtil.getSign(BaseVolleyApplication.mContext);
                // Signs appKey, sign, nowTime and the salt in that exact order.
                pkey = Md5Util.md5(appKey + sign + nowTime + SECRET_KEY);
                params.put("time", nowTime);
                params.put("pkey", pkey);
                params.put("sign", sign);
                params.put("appkey", appKey);
                break;
            case REQUEST_TOKEN:
                String uid = extraField.getMap().get("uid");
                String platform = extraField.getMap().get("platform");
                // PhoneUtil adds its own device entries to params first; a later put with the same
                // key would overwrite them.
                PhoneUtil.addDeviceIdParam(BaseVolleyApplication.mContext, params, false);
                params.put("mid", logdeviceId);
                params.put("time", time);
                pkey = Md5Util.md5(time + SECRET_KEY);
                params.put("pkey", pkey);
                params.put("platform", platform);
                params.put("appkey", appKey);
                params.put("userid", uid);
                // token and nekot carry the same value, e.g. appKey "a1" and deviceId "d9" give
                // "a1_d9".
                params.put("token", appKey + "_" + deviceId);
                params.put("nekot", appKey + "_" + deviceId);
                break;
            case REQUEST_MEMBERLEVEL:
                String unionID = extraField.getMap().get("unionID");
                params.put("time", time);
                params.put("appkey", appKey);
                params.put("deviceid", logdeviceId);
                params.put("memberLevel", unionID);
                // Signs appKey, unionID, device id, time and salt in that order, matching the
                // values put above.
                pkey = Md5Util.md5(appKey + unionID + logdeviceId + time + SECRET_KEY);
                params.put("pkey", pkey);
                break;
            case REQUEST_USEITME:
                String totaltime = extraField.getMap().get("totaltime");
                params.put("time", time);
                pkey = Md5Util.md5(time + SECRET_KEY);
                params.put("pkey", pkey);
                params.put("deviceid", logdeviceId);
                params.put("appkey", appKey);
                params.put("totaltime", totaltime);
                break;
            case REQUEST_RECOMMEND:
                // This fallback is kept only when the package lookup throws NameNotFoundException;
                // otherwise it is replaced by the APPKEY meta-data entry, which is null if that
                // entry is absent.
                String key = "YOUR_APP_KEY";
                try {
                    PackageManager pkgManager = BaseVolleyApplication.mContext.getPackageManager();
                    ApplicationInfo appInfo;
                    appInfo = pkgManager.getApplicationInfo(BaseVolleyApplication.mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
                    key = appInfo.metaData.getString("APPKEY");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Uses TimeUtil.formatDate rather than formatDateTime, and the same string feeds
                // both the digest and the time parameter.
                String time2 = TimeUtil.formatDate(new Date());
                params.put("pkey", Md5Util.md5(time2 + key + SECRET_KEY));
                params.put("time", time2);
                // Map keys are case-sensitive, so this type sends "appKey" where most other types
                // send "appkey".
                params.put("appKey", key);
                params.put("preTime", "");

                break;
            case REQUEST_FEEDBACK:
                pkey = Md5Util.md5(time + SECRET_KEY);
                params.put("time", time);
                params.put("pkey", pkey);
                params.put("deviceid", PhoneUtil.getDeviceId2(BaseVolleyApplication.mContext));
                params.put("appkey", PhoneUtil.getAppKey(BaseVolleyApplication.mContext));
                params.put("version", PhoneUtil.getVersionName(BaseVolleyApplication.mContext));
                params.put("content", extraField.getMap().get("content"));
                params.put("email", extraField.getMap().get("email"));
                params.put("userID", extraField.getMap().get("userID"));
                params.put("siteID", extraField.getMap().get("siteID"));
                params.put("platformSource", extraField.getMap().get("platformSource"));
                break;
            case REQUEST_REGIST:
                // Values missing from the map come back as null and enter the digest as the text
                // "null" through string concatenation.
                String uid2 = (String) extraField.getMap().get("uid");
                String name = (String) extraField.getMap().get("userName");
                String channelID = PhoneUtil.getDeviceIdentity(BaseVolleyApplication.mContext);
                params.put("time", time);
                params.put("appKey", appKey);
                params.put("uid", uid2);
                params.put("memberid", name);
                params.put("channelID", channelID);
                // Signs uid, channelID, appKey, time and salt in that order.
                params.put("pkey", Md5Util.md5(uid2 + channelID + appKey + time + SECRET_KEY));
                break;
            default:
                break;
        }
        return params;
    }
}
