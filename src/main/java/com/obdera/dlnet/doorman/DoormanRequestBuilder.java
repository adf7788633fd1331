/*
 * Builds an encrypted request on top of RequestClientBuilder. Each builder makes its own AES key,
 * encrypts request parameters or a raw body with it, and sends that key wrapped with the RSA
 * public key stored in preferences. The overridden builder methods just forward to typed setters
 * that fill the inherited fields. A typical order is setDomain, then putEncryptedParams or
 * setRawBody, then putCommonParams, then buildJsonBody, which turns everything collected in
 * mParams into a JSON body and empties mParams. The encrypted payload and the RSA-wrapped key
 * match because both read the one aesKey field.
 */
package com.obdera.dlnet.doorman;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obdera.dlconfig.common.util.PackageUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.dlutil.GsonHelper;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.framework.util.PhoneUtil;
import com.obdera.net.http.usual.RequestClientBuilder;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;

public class DoormanRequestBuilder extends RequestClientBuilder {

    private String domain;

    /**
     * A fresh key per builder instance, made in the initializer below before any setter runs;
     * reusing a builder reuses its key.
     */
    String aesKey;
    {
        aesKey = AesCrypto.generateKey();
    }
    @Override
    public RequestClientBuilder baseUrl(String baseUrl) {
        return setBaseUrl(baseUrl);
    }

    @Override
    public RequestClientBuilder file(File file) {
        return setFile(file);
    }

    @Override
    public RequestClientBuilder file(String path) {
        return setFilePath(path);
    }

    @Override
    public RequestClientBuilder params(String key, Object value) {
        return putParam(key, value);
    }

    @Override
    public RequestClientBuilder params(WeakHashMap params) {
       return putEncryptedParams(params);
    }

    @Override
    public RequestClientBuilder raw(String raw) {
        return setRawBody(raw);
    }

    @Override
    public RequestClientBuilder url(String url) {
        return setUrl(url);
    }

    public DoormanRequestBuilder setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
        return this;
    }

    public DoormanRequestBuilder setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public DoormanRequestBuilder putParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }
    /**
     * Adds a time stamp and any common params to the caller's map, which is modified in place,
     * then puts the whole map into mParams as one AES-encrypted JSON string under params. A null
     * or empty map leaves mParams unchanged.
     */
    public DoormanRequestBuilder putEncryptedParams(Map<String, Object> params) {
        if(params != null && params.size() > 0) {
            // The stored server time is used when present, otherwise the current device time in
            // milliseconds.
            String serviceTime = PrefsStore.getInstance().getString2("SERVICE_TIME", "");
            if (!TextUtils.isEmpty(serviceTime)) {
                params.put("time",serviceTime);
            }else{
                params.put("time",String.valueOf(System.currentTimeMillis()));
            }
            Object commonParam = AppConfig2.getValue("COMMON_PARAMS");
            if(commonParam != null && commonParam instanceof WeakHashMap){
                // Merged after time, so a common param named time replaces the stamp; common
                // params are merged only when stored as a WeakHashMap.
                params.putAll((Map)commonParam);
            }
            String paramString = GsonHelper.getInstance().getGson().toJson(params);
            String aesParam = AesCrypto.encrypt(paramString, aesKey);
            mParams.put("params", aesParam);
        }
        return this;
    }
    /**
     * Must be called before putCommonParams, which copies domain into mParams at that moment.
     */
    public DoormanRequestBuilder setDomain(String domain) {
        this.domain = domain;
        return this;
    }
    /**
     * 封装的一些公共参数
     */
    public DoormanRequestBuilder putCommonParams(String resourcePath) {
        String publicKey = PrefsStore.getInstance().getString2("public_key_sp", "");
        //应用类型 mobile 移动端
        mParams.put("appType", "mobile");

        mParams.put("domain", domain);
        //公钥
        mParams.put("publicKey", publicKey);
        //公钥加密AESKey
        mParams.put("aesKey", RsaCrypto.encryptToBase64(aesKey, RsaCrypto.parsePublicKey(publicKey)));
        //resourcePath
        mParams.put("resourcePath", resourcePath);
        //sid
        if(!TextUtils.isEmpty(resourcePath) && resourcePath.contains("~")) {
            String sid = PrefsStore.getInstance().getString2("sid", "");
            if (!TextUtils.isEmpty(sid)) {
                mParams.put("sid", sid);
            }
        }

        // 获取appkey和版本名称
        Context appContext = AppConfig2.getApplicationContext();
        String versionName = "";
        String appKey = "";
        if(appContext != null) {
            PackageInfo packageInfo = PackageUtil.getPackageInfo(appContext);
            versionName = packageInfo.versionName;
            appKey = PhoneUtil.getAppKey(appContext);
        }
        // Keeps appKey non-null, so the appKey and ap entries always hold a string.
        if(TextUtils.isEmpty(appKey)) {
            appKey = "";
        }
        //应用key
        mParams.put("appKey", appKey);
        //平台
        mParams.put("platform", "1");
        //版本名称
        mParams.put("appVersion", versionName);
        //设置应用标识
        String appFlag = (String) AppConfig2.getValue("APP_FLAG");
        // af falls back to 1 when no APP_FLAG is configured.
        if (!TextUtils.isEmpty(appFlag)) {
            mParams.put("af", appFlag);
        }else{
            mParams.put("af","1");
        }
        mParams.put("fs","101");
        //版本名称
        mParams.put("ve",versionName);
        // lt follows the same stored-server-time-or-device-time rule as the time stamp in
        // putEncryptedParams.
        String serviceTime = PrefsStore.getInstance().getString2("SERVICE_TIME", "");
        if (!TextUtils.isEmpty(serviceTime)) {
            mParams.put("lt",serviceTime);
        }else{
            mParams.put("lt",String.valueOf(System.currentTimeMillis()));
        }

        mParams.put("ap", appKey);
        return this;
    }

    public RequestClientBuilder toRequestBuilder() {
        return this;
    }

    public DoormanRequestBuilder setFile(File file) {
        this.mFile = file;
        return this;
    }

    public DoormanRequestBuilder setFilePath(String filePath) {
        this.mFile = new File(filePath);
        return this;
    }

    /**
     * Encrypts the raw body only when a public key is stored and the body is non-empty; in that
     * case the ciphertext also goes into mParams under params and is what the body carries.
     * Otherwise the raw text is sent unchanged.
     */
    public DoormanRequestBuilder setRawBody(String rawBody){
         String publicKey = PrefsStore.getInstance().getString2("public_key_sp", "");
         if(!TextUtils.isEmpty(publicKey) && !TextUtils.isEmpty(rawBody)){
             rawBody = AesCrypto.encrypt(rawBody, aesKey);
             mParams.put("params", rawBody);
         }
        mBody = ByteArrayRequestBody.wrapString(MediaType.parse("application/json;charset=UTF-8"), rawBody, aesKey);
        return this;
    }

    /**
     * Serializes every collected param to JSON and clears mParams, so a second call serializes
     * only params added after the first; the body set here replaces one set by setRawBody.
     */
    public DoormanRequestBuilder buildJsonBody() throws Exception {
        String jsonBody = null;
        if(mParams != null){
            jsonBody = new Gson().toJson(mParams);
            mParams.clear();
        }

        mBody = ByteArrayRequestBody.wrapString(MediaType.parse("application/json;charset=UTF-8"), jsonBody, aesKey);
        return this;
    }
}
