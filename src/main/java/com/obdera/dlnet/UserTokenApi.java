/*
 * Fetches a user token through the doorman gateway. requestToken builds a signed parameter map and
 * sends it with RxDoormanClient. It then decodes the Base64 payload in the response and stores
 * token, longtime and timeout in PrefsStore before telling the optional callback. Failures, from
 * transport errors to a bad result code or a malformed payload, are funnelled into onTokenError,
 * which logs them and calls onTokenFailed.
 */
package com.obdera.dlnet;

import android.content.Context;

import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.dlconfig.common.util.PackageUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.dlutil.Base64Helper;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.dllog.AppLogger;
import com.obdera.dlnet.doorman.DoormanRequestBuilder;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.PhoneUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * <pre>
 *     @desc   : 用户
 * </pre>
 */
public class UserTokenApi {
    /**
     * Created on the first request and reused afterwards.
     */
    private RxDoormanClient client;

    public void onTokenSuccess(String response) {
        AppLogger.info("UserTokenApi", "onTokenSuccess");
    }

    /**
     * The callback is optional; with null, failures are only logged.
     */
    public void onTokenError(Throwable e, TokenCallback callback) {
        AppLogger.error("UserTokenApi", "onTokenError: e=" + e.toString());
        if (callback != null) {
            callback.onTokenFailed(e);
        }
    }

    public void requestToken() {
        requestToken(null);
    }

    public void requestToken(TokenCallback callback) {
        if (client == null) {
            client = new RxDoormanClient();
        }

        // The gateway address goes into the version slot of buildRequest, and the business is the
        // doorman operation path.
        DoormanRequestBuilder builder = client.buildRequest(GatewayConfig.getGatewayUrl(), "/doorman/op")
                .putCommonParams("+/auth/token/getTokenGateway")
                .putEncryptedParams(buildTokenParams(AppConfig2.getApplicationContext()));

        client.request(builder)
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object s) {
                        // With the default schedulers of RxDoormanClient.request this runs on the
                        // main thread.
                        handleResponse((String) s);
                    }

                    public void handleResponse(String response) {
                        AppLogger.debug("UserTokenApi", "onNext: response received");
                        try {
                            // A missing "result" throws here and ends in onTokenError. A code
                            // other than "1" also ends in onTokenError.
                            JSONObject resultObject = new JSONObject(response).optJSONObject("result");
                            if ("1".equals(resultObject.optString("code"))) {
                                // paramValue holds Base64 text of a JSON object with token,
                                // longtime and timeout; missing fields are stored as empty
                                // strings.
                                String decodeToken = Base64Helper.decodeBase64(resultObject.optString("paramValue"));
                                JSONObject tokenObject = new JSONObject(decodeToken);
                                String token = tokenObject.optString("token");
                                String longtime = tokenObject.optString("longtime");
                                String timeout = tokenObject.optString("timeout");
                                // The token is saved before the callback, so an exception thrown
                                // by onTokenReceived is caught below and reported through
                                // onTokenFailed while the saved token stays.
                                PrefsStore.getInstance().saveToken(token,longtime,timeout);
                                if(callback != null){
                                    callback.onTokenReceived(token,longtime,timeout);
                                }
                                onTokenSuccess(response);
                            } else {
                                throw new IllegalStateException("token request failed, code=" + resultObject.optString("code"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onTokenError(e, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onTokenError(e, callback);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private WeakHashMap<String, Object> buildTokenParams(Context context) {
        // One timestamp string feeds the digest and also both time and etime, so all three carry
        // the same value.
        String now = TimeUtil.formatDate(new Date());
        String appVersion = PackageUtil.getPackageInfo(context).versionName;
        WeakHashMap<String, Object> futures = new WeakHashMap<>();
        String appKey = PhoneUtil.getAppKey(context);
        String pRrivateKey = AppConfig2.getInstance().getProperties().getProperty("SSO_PRIVATE_KEY");
        // The digest input is a fixed "1", the same literal sent as platformSource, followed by
        // the app version, the timestamp, a configured private key and the app key, joined without
        // separators; with version "2.3" it starts "12.3".
        String pkey = "1" + appVersion + now + pRrivateKey + appKey;
        // Only the MD5 of that string is sent, as pkey, never the key itself.
        String psckey = Md5Util.md5(pkey);
        futures.put("pkey", psckey);
        futures.put("platformSource", "1");// platformSource 1
        futures.put("version", appVersion);
        futures.put("time", now);
        futures.put("etime", now);
        return futures;
    }

    /**
     * Callback for requestToken; onTokenReceived gets the decoded values that were just saved.
     */
    public interface TokenCallback {
        void onTokenReceived(String token, String longtime, String timeout);
        void onTokenFailed(Throwable e);
    }
}
