/*
 * Builds and sends the signed requests that fetch a course video's play URL and a play server IP,
 * turning the JSON replies into a PlayUrlInfo or an "ip#msg" string. getVideoPathForHls picks the
 * endpoint by course mode through requestVideoPath, takes its parameters and signature from
 * initVideoPathForHlsParam, and validates the reply. getPlayUrlIp signs with the shared sid field,
 * and OnlineProxyIPPlayUrl consumes its result by splitting on '#'. Reply failures surface as
 * PlayUrlException, with code 1 for the play-URL call and 1010 for the IP call.
 */
package com.obdera.dlplayurllibrary.playurl;

import android.text.TextUtils;

import com.obdera.dlconfig.config.host.HostConfig;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.dlconfig.dlutil.AppKeyResolver;
import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.dlconfig.dlutil.sign.SignUtil;
import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.dlplayurllibrary.PlayUrlLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 获取 PlayUrl 请求管理
 */
public class PlayUrlClientManager {

    /**
     * Public and mutable, and "1" until changed. getPlayUrlIp reads it at call time for both the
     * sid parameter and the signature, so a change applies to the next request.
     */
    public String sid;
    /**
     * Sent as the "type" parameter of every play-URL request. It is static, so a change affects
     * all later requests from any caller.
     */
    public static String defaultType = "1";

    private PlayUrlClientManager() {
        sid = "1";
    }

    public static PlayUrlClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final PlayUrlClientManager INSTANCE = new PlayUrlClientManager();
    }

    /**
     * 请求获取 PlayUrl
     * 参数本地封装
     * {@link PlayUrlClientManager#initVideoPathForHlsParam}
     */
    public Observable<PlayUrlInfo> getVideoPathForHls(final PlayUrlBean playUrlBean) {
        // A null bean fails the stream instead of throwing, so the caller still gets an Observable
        // to subscribe to.
        if (playUrlBean == null) {
            return Observable.error(new PlayUrlException(1,
                    "PlayUrlClientManager getVideoPathForHls playUrlBean == null"));
        }
        PlayUrlLogger.info("PlayUrlClientManager", "getVideoPathForHls: playUrlBean -->" + playUrlBean.toString());
        // requestVideoPath returns a raw Observable, and this map assumes it emits the response
        // body as a String. The request and parsing run on the IO scheduler, and the result is
        // delivered on the Android main thread.
        return requestVideoPath(playUrlBean)
                .map(new Function<String, PlayUrlInfo>() {
                    @Override
                    public PlayUrlInfo apply(String response) throws Exception {
                        // 解析PlayUrl
                        PlayUrlLogger.info("PlayUrlClientManager", "getVideoPathForHls apply: response --> " + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw new PlayUrlException(1,
                                    "PlayUrlClientManager getVideoPathForHls  error -> " + e.getMessage());
                        }
                        // optInt yields 0 when code is missing, so a reply without a code fails
                        // like any code other than 1. The bean's text is included in the message.
                        int code = jsonObject.optInt("code");
                        if (1 != code) {
                            throw new PlayUrlException(1,
                                    "PlayUrlClientManager getVideoPathForHls response code error -> " + code + " " + playUrlBean.toString());
                        }
                        String playUrl = jsonObject.optString("url");
                        if (TextUtils.isEmpty(playUrl)) {
                            throw new PlayUrlException(1,
                                    "PlayUrlClientManager getVideoPathForHls response url empty");
                        }
                        // When spareDomain is absent, it is stored as an empty string instead of
                        // failing the parse.
                        String spareDomain = jsonObject.optString("spareDomain");
                        PlayUrlInfo playUrlInfo = new PlayUrlInfo();
                        playUrlInfo.setCode(code);
                        playUrlInfo.setSpareDomain(spareDomain);
                        playUrlInfo.setUrl(playUrl);
                        return playUrlInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 区分课程类型，请求不同接口
     */
    private Observable requestVideoPath(PlayUrlBean playUrlBean) {
        // A blank course mode is written back into the bean as "common_course", so the default
        // stays on the bean for later use.
        if (TextUtils.isEmpty(playUrlBean.getCourseMode())) {
            playUrlBean.setCourseMode("common_course");
        }
        switch (playUrlBean.getCourseMode()) {
            // "edu_course" uses its own fixed host and path. Every other mode, including unknown
            // ones, falls through to the member-host endpoint. Both branches send a GET with the
            // same builder's output, which signs differently by mode.
            case "edu_course":
                return EncryptedRequestClient.builder2()
                        .setBaseUrl("http://study.courses.example")
                        .setUrl("/mobileapi/course/GetHlsUrl")
                        .params(initVideoPathForHlsParam(playUrlBean.getCourseMode(), playUrlBean.getUserId()
                                , playUrlBean.getCwareId(), playUrlBean.getVideoId(), playUrlBean.getEffectType()))
                        .build()
                        .get();
            case "common_course":
            default:
                return EncryptedRequestClient.builder2()
                        .setBaseUrl(HostConfig.getMemberUrl())
                        .setUrl("/mapi/versionm/classroom/course/getVideoPathForHls")
                        .params(initVideoPathForHlsParam(playUrlBean.getCourseMode(), playUrlBean.getUserId()
                                , playUrlBean.getCwareId(), playUrlBean.getVideoId(), playUrlBean.getEffectType()))
                        .build()
                        .get();
        }
    }

    /**
     * 请求获取 PlayUrl IP
     */
    public Observable<String> getPlayUrlIp() {
        // Uses fixed cdn and platformSource values with empty cwareID and chapterID. The timestamp
        // is formatted once, so the time that is sent and the time that is signed are the same.
        WeakHashMap<String, Object> parameters = new WeakHashMap<>();
        String currentTime = TimeUtil.format(new Date());
        parameters.put("cdn", "1");
        parameters.put("platformSource", "1");
        parameters.put("cwareID", "");
        parameters.put("chapterID", "");
        parameters.put("time", currentTime);
        parameters.put("sid", sid);

        // The signature input is the cdn value "1", then sid, then the same timestamp, then a
        // fixed suffix, in that order.
        String signTemp = "1" + sid + currentTime + "SIGN_SALT_PLACEHOLDER";
        String pkey = SignUtil.sign(signTemp);
        parameters.put("pkey", pkey);// 签名
        return EncryptedRequestClient.builder2()
                .setBaseUrl("http://manage.mobile.learning.example")
                .setUrl("/analysisApi/getServerIP.shtm")
                .params(parameters)
                .build().get()
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String response) throws Exception {
                        return parsePlayUrlIp(response);
                    }

                    public Observable<String> parsePlayUrlIp(String response) throws Exception {
                        JSONObject result;
                        try {
                            result = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw new PlayUrlException(1010,
                                    "PlayUrlClientManager getPlayUrlIP JSONException");
                        }
                        // A missing code reads as 0 and fails with 1010, with the raw response in
                        // the message.
                        int code = result.optInt("code");
                        if (code != 1) {
                            throw new PlayUrlException(1010,
                                    "PlayUrlClientManager getPlayUrlIP response code - " + code + "response : " + response);
                        }
                        String serverIp = result.optString("serverIp");
                        if (TextUtils.isEmpty(serverIp)) {
                            throw new PlayUrlException(1010,
                                    "PlayUrlClientManager getPlayUrlIP response ip empty");
                        }
                        // timeParam is itself a JSON document carried as a string. If it is
                        // absent, optString gives an empty string, which the parse rejects with
                        // 1010.
                        String timeParam = result.optString("timeParam");
                        JSONObject timeJb;
                        try {
                            timeJb = new JSONObject(timeParam);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw new PlayUrlException(1010,
                                    "PlayUrlClientManager getPlayUrlIP JSONException");
                        }
                        String param = timeJb.optString("msg");
                        // Joins the IP and msg with '#', the format OnlineProxyIPPlayUrl splits.
                        // An empty msg gives "ip#", which that split rejects.
                        return Observable.just(serverIp + "#" + param);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 构建请求参数
     */
    private WeakHashMap<String, Object> initVideoPathForHlsParam(final String mode, final String userId,
                                                                 final String cwareId, final String videoId,
                                                                 final String effectType) {
        // The parameters common to both modes are a fresh timestamp, the stored ltime, a random
        // long that may be negative, effectType, the static type and status "1".
        WeakHashMap<String, Object> parameters = new WeakHashMap<>();
        String systemTime = TimeUtil.format(new Date()); // 获取当前时间
        parameters.put("time", systemTime);
        parameters.put("ltime", PrefsStore.getInstance().getLongTime());
        // 随机数
        String random = String.valueOf(new Random().nextLong());
        parameters.put("random", random);
        parameters.put("effectType", effectType);
        parameters.put("type", defaultType);
        parameters.put("status", "1");
        // The two modes differ in parameter names, signature inputs and speedNum text: "1" for
        // edu_course and "1.0" for every other mode.
        if ("edu_course".equals(mode)) {
            // The edu key signs userId, cwareId and the same systemTime sent as "time".
            String keyTemp = "SIGN_SALT_PLACEHOLDER" + userId + cwareId + systemTime;
            String key = SignUtil.sign(keyTemp);
            parameters.put("uid", userId);
            parameters.put("cwid", cwareId);
            parameters.put("key", key);
            parameters.put("speedNum", "1");
        } else {
            // 生成pkey
            String key = SignUtil.sign(cwareId + videoId + effectType + "1.0" + userId + AppKeyResolver.getAppKey());
            parameters.put("userID", userId);
            parameters.put("cwareID", cwareId);
            parameters.put("pkey", key);
            parameters.put("speedNum", "1.0");
        }
        // videoID is sent in both modes, but only the non-edu signature covers it.
        parameters.put("videoID", videoId);
        PlayUrlLogger.info("PlayUrlClientManager", "initVideoPathForHlsParam: " + parameters.toString());
        return parameters;
    }
}
