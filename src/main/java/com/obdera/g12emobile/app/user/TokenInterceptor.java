/*
 * Attaches the stored auth token to each request and recovers when the server rejects it, either
 * with HTTP 401 or with errorCode -100 inside a 200 JSON body. Recovery posts client credentials
 * to the token endpoint when there is no token yet, or to the refresh endpoint when there is one.
 * It uses a separate OkHttp client, stores the returned tokens in UserSession2 and re-sends the
 * original request down the same chain. If the token call fails, the original response is rebuilt
 * with a peeked copy of its body. A retryCount shared by all calls on the instance caps
 * consecutive 401 recoveries.
 */
package com.obdera.g12emobile.app.user;

import android.text.TextUtils;
import android.util.Log;

import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.app.entites.TokenEntity;
import com.obdera.g12emobile.login.utils.GetOkHttpClientUtils;
import com.pritaren.commonlib.base.ApiResponse;
import com.pritaren.commonlib.parse.JsonResponseParser;
import com.pritaren.commonlib.parse.ParseCallback;
import com.pritaren.commonlib.parse.ResponseParser;
import com.pritaren.commonlib.utils.LogUtils;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 给请求加上 token。
 * <p>
 * 返回 401（最多连续重试 3 次）或者解析出 -100 的错误码时：
 * 没有 token 就申请 token，有 token 就刷新 token，然后带上新 token 重新发起原请求。
 */

public class TokenInterceptor implements Interceptor {


    /**
     * Shared by every call through this instance. It is reset to 0 by any 200 and is read and
     * incremented only in nextRetry, both under this instance's lock.
     */
    private int retryCount = 0;
    private static final java.nio.charset.Charset UTF8 = java.nio.charset.StandardCharsets.UTF_8;
    private static final okhttp3.MediaType JSON = okhttp3.MediaType.parse("application/json; charset=UTF-8");
    /**
     * Both URLs are built once when the class loads, so AppConfig2 must already have DOMAIN at
     * that point.
     */
    private static final String getTokenUrl = AppConfig2.getInstance().getProperty("DOMAIN") + "/token/getToken";
    private static final String refreshTokenUrl = AppConfig2.getInstance().getProperty("DOMAIN") + "/token/refreshToken";

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final TokenInterceptor instance = new TokenInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = UserSession2.getInstance().getAuthToken();
        Request request = chain.request();
        // Without a token the request goes out bare, and that empty token later selects fetchToken
        // over refreshToken.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().addHeader("Authorization", token).build();
        }
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            //需要重新请求token
            if (nextRetry()) {
                // Reached only while nextRetry allows it: counter values 0, 1 and 2 pass and leave
                // it at 3, so the fourth 401 in a row skips recovery and is returned unchanged.
                logResponseBody(response);
                // peekBody copies the body now because fetchToken and refreshToken close the
                // original body when they fail; the rebuilt response at the end carries this copy.
                ResponseBody peeked = response.peekBody(Long.MAX_VALUE);
                Response tokenResponse;
                if (TextUtils.isEmpty(token)) {
                    tokenResponse = fetchToken(chain, response, request);
                } else {
                    tokenResponse = refreshToken(chain, response, request);
                }
                // Null means the token call failed or returned no TokenEntity.
                if (tokenResponse != null) {
                    response.code();
                    return tokenResponse;
                }
                return response.newBuilder().body(peeked).build();
            }
        } else if (response.code() == 200) {
            //接口返回成功
            synchronized (this) { retryCount = 0; }
            String url = request.url().toString();
            LogUtils.d("url---------->" + url);
            // 查看到 body 的内容
            String text = logResponseBody(response);
            // With no callback and an empty body, this only records HTTP success with errorCode
            // 200; the body text then overrides that code below.
            ApiResponse<Object> info = parseResponse(response, "", null);
            try {
                // The token-expired code -100 is the body's errorCode; the status here is 200.
                info.errorCode = new org.json.JSONObject(text).optInt("errorCode", info.errorCode);
            } catch (org.json.JSONException e) {
                // not a JSON object: no error code to read
            }
            // This branch does not call nextRetry, so -100 recoveries are not counted toward the
            // 401 limit.
            if (info.errorCode == -100) {
                ResponseBody peeked = response.peekBody(Long.MAX_VALUE);
                Response tokenResponse;
                if (TextUtils.isEmpty(token)) {
                    tokenResponse = fetchToken(chain, response, request);
                } else {
                    tokenResponse = refreshToken(chain, response, request);
                }
                if (tokenResponse != null) {
                    response.code();
                    return tokenResponse;
                }
                return response.newBuilder().body(peeked).build();
            }
        }
        // Other status codes, and a 401 after the limit, pass through untouched.
        return response;
    }

    /**
     * Post-increment compares the old value, so the counter also grows on the call that returns
     * false.
     */
    private synchronized boolean nextRetry() {
        return retryCount++ < 3;
    }

    /**
     * Buffers the whole body and decodes a clone of the buffer, so the caller can still read the
     * body afterwards; the charset comes from Content-Type, or UTF-8 when there is none.
     */
    private String logResponseBody(Response response) throws IOException {
        // 获取 body
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        String text = buffer.clone().readString(charset);
        LogUtils.d("body---------->" + text);
        return text;
    }

    /**
     * 第一次获取设备 token
     */

    private Response fetchToken(Chain chain, Response failResponse, Request originalRequest) throws IOException {
        // 转换为自己的 获取 token 事件
        Request.Builder builder = new Request.Builder();
        FormBody.Builder fbody = new FormBody.Builder();
        fbody.add("client_id", AppConfig2.getInstance().getProperty("client_id"));
        fbody.add("client_secret", AppConfig2.getInstance().getProperty("client_secret"));
        String url = getTokenUrl;
        Request request = builder.url(url).post(fbody.build()).build();
        LogUtils.d("url>>>>getToken>>>>" + url);
        // Makes a separate synchronous call on the client from GetOkHttpClientUtils instead of
        // using chain.proceed, and blocks the current request's thread until the token call
        // returns.
        okhttp3.Response tokenResponse = GetOkHttpClientUtils.getcdelOkHttpClient().newCall(request).execute();
        // string() reads and closes the body, so the body is read before the success check and can
        // be logged on both branches.
        String body = tokenResponse.body().string();
        if (tokenResponse.isSuccessful()) {
            // The anonymous subclass is required because parseResponse reads TokenEntity from the
            // callback's generic superclass to choose the parse type.
            ApiResponse<TokenEntity> response = parseResponse(tokenResponse, body, new ParseCallback<TokenEntity>() {
                @Override
                public void onStart(ApiResponse<TokenEntity> response) {
                    super.onStart(response);
                }

                @Override
                public void onFinish(ApiResponse<TokenEntity> response) {
                    super.onFinish(response);
                }
            });
            TokenEntity tokenEntity = response.getResult();
            if (tokenEntity != null) {
                String refreshToken = tokenEntity.getRefresh_token();
                String newToken = tokenEntity.getToken();
                String newRefreshToken = tokenEntity.getRefresh_token();
                // Each token is saved only when non-empty, so an empty value keeps the old one;
                // refreshToken and newRefreshToken hold the same value.
                if (!TextUtils.isEmpty(newToken))  UserSession2.getInstance().setAuthToken(newToken);
                if (!TextUtils.isEmpty(newRefreshToken))     UserSession2.getInstance().setRefreshToken(refreshToken);
                // 发起重试
                Request.Builder builderretry = originalRequest.newBuilder();
                if (!TextUtils.isEmpty(newToken)) {
                    // fetchToken runs only when intercept had no token, so the original request
                    // has no Authorization header and addHeader sets the only one.
                    builderretry.addHeader("Authorization", newToken);
                }
                Request requestRetry = builderretry.build();
                LogUtils.d("body---token-response------>");
                // proceed passes the retry only to the rest of the chain, so this interceptor
                // never sees its result and a failed retry reaches the caller as is.
                return chain.proceed(requestRetry);
            }
        } else {
            // 获取失败
            LogUtils.d("body---token-error-response------>" +  body);
        }
        // On failure, the body of the 401 or -100 response is closed, and intercept then returns
        // the peeked copy.
        if (failResponse.body() != null) {
            failResponse.body().close();
        }
        return null;
    }

    /**
     * refresh token
     */
    private Response refreshToken(Chain chain, Response failResponse, Request originalRequest) throws IOException {
        // 转换为自己的 获取 token 事件
        Request.Builder builder = new Request.Builder();
        FormBody.Builder fbody = new FormBody.Builder();
        fbody.add("client_id", AppConfig2.getInstance().getProperty("client_id"));
        fbody.add("client_secret", AppConfig2.getInstance().getProperty("client_secret"));
        fbody.add("refresh_token", UserSession2.getInstance().getRefreshToken());
        String url = refreshTokenUrl;
        Request request = builder.url(url).post(fbody.build()).build();
        LogUtils.d("url>>>refresh>>>>>" + url);
        okhttp3.Response tokenResponse = GetOkHttpClientUtils.getcdelOkHttpClient().newCall(request).execute();
        String body = tokenResponse.body().string();
        if (tokenResponse.isSuccessful()) {
            // Even an empty anonymous subclass fixes the TokenEntity type argument that
            // parseResponse needs.
            ApiResponse<TokenEntity> response = parseResponse(tokenResponse, body, new ParseCallback<TokenEntity>() {
            });
            TokenEntity tokenEntity = response.getResult();
            if ( tokenEntity != null) {
                String refreshToken = tokenEntity.getRefresh_token();
                String newToken = tokenEntity.getToken();
                String newRefreshToken = tokenEntity.getRefresh_token();
                if (!TextUtils.isEmpty(newToken))  UserSession2.getInstance().setAuthToken(newToken);
                if (!TextUtils.isEmpty(newRefreshToken))     UserSession2.getInstance().setRefreshToken(refreshToken);
                // 发起重试
                Request.Builder builderretry = originalRequest.newBuilder();
                if (!TextUtils.isEmpty(newToken)) {
                    // the original request carries the expired token: replace it
                    builderretry.header("Authorization", newToken);
                }
                Request requestRetry = builderretry.build();
                LogUtils.d("body---token-response------>");
                return chain.proceed(requestRetry);
            }

        } else {
            // 获取失败
            LogUtils.d("body---token-error-response------>" +  body);
        }
        if (failResponse.body() != null) {
            failResponse.body().close();
        }
        return null;
    }

    public static TokenInterceptor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Builds an ApiResponse from the HTTP status and, when both a callback and a body are given,
     * from the body parsed as the callback's type argument. errorCode holds the HTTP code, or 0 if
     * anything throws.
     */
    public <T> ApiResponse<T> parseResponse(Response response, String body, ParseCallback<T> callback) {
        int errorCode = response.code();
        boolean success = response.isSuccessful();
        String errorMsg = null;
        ApiResponse<T> apiResponse = new ApiResponse<>();
        ResponseParser parser = new JsonResponseParser();
        try {
            if (success) {
                if (callback != null && !TextUtils.isEmpty(body)) {
                    // The callback must be a subclass of a parameterized ParseCallback; a plain
                    // instance makes this cast throw, and the catch below turns that into success
                    // false and code 0.
                    Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0];//得到泛型里的class类型对象
                    T t = (T) parser.parse(body, type);

                    // Parsed data goes to onStart and a null parse to onFinish; neither changes
                    // success.
                    if (t != null) {//数据解析成功，走成功分支，否则走失败分支
                        apiResponse.result = t;
                        callback.onStart(apiResponse);
                    } else {
                        callback.onFinish(apiResponse);
                    }

                } else {
                    Log.e("request", "parseResponse: 没有callback或者result是null ");
                }
            } else {
                // A non-2xx response keeps its HTTP code and takes the status message as errorMsg.
                errorMsg = response.message();
            }
        } catch (Exception e) {
            success = false;
            errorMsg = e.getMessage();
            errorCode = 0;
        }

        apiResponse.success = success;
        apiResponse.errorCode = errorCode;
        apiResponse.errorMsg = errorMsg;
        return apiResponse;
    }
}
